/*
 * Shows a second-kill section made of a countdown, a state label and a horizontal strip of
 * products followed by a trailing more cell. bind copies the product list into the products field,
 * which SecondKillAdapter reads directly, and then notifies the adapter. The adapter, the layout
 * manager and the item decoration each hold a reference to this view. Tapping the title row opens
 * the full second-kill list.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.SecondKillAssembleInfo;
import com.mia.miababy.model.SecondKillListInfo;
import com.mia.miababy.module.groupon.home.GrouponSupportCountDownView;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public final class KidClothesSecondKillView extends LinearLayout implements View.OnClickListener {

    private GrouponSupportCountDownView countDownView;
    private TextView stateView;
    private RecyclerView recyclerView;
    private SecondKillAdapter adapter;

    /**
     * Shared with SecondKillAdapter, which reads its size and elements on every count and bind, so
     * any change must be followed by a notify call.
     */
    ArrayList<SecondKillAssembleInfo> products = new ArrayList<SecondKillAssembleInfo>();

    /**
     * Created once here and reused by the adapter to inflate the more cell.
     */
    LayoutInflater inflater;

    public KidClothesSecondKillView(Context context) {
        super(context);

        this.setOrientation(VERTICAL);
        this.inflater = LayoutInflater.from(this.getContext());
        inflate(this.getContext(), R.layout.kid_clothes_second_kill_view, this);

        this.recyclerView = (RecyclerView) this.findViewById(R.id.list);
        this.recyclerView.setLayoutManager(new HorizontalLayoutManager(this, this.getContext()));
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(this));
        this.adapter = new SecondKillAdapter(this);
        this.recyclerView.setAdapter(this.adapter);

        this.countDownView = (GrouponSupportCountDownView) this.findViewById(R.id.count_down);
        this.stateView = (TextView) this.findViewById(R.id.state);

        this.findViewById(R.id.title_container).setOnClickListener(this);
    }

    public final void bind(SecondKillListInfo data) {
        this.countDownView.startCountDown(data.startTime, data.remainingSecond);
        // Picks the label from data.isStart(): the end text once the event has started, the start
        // text before that.
        this.stateView.setText(data.isStart() ? R.string.kid_clothes_count_down_end : R.string.kid_clothes_count_down_start);

        this.products.clear();
        // A null product list leaves the strip with only the more cell.
        if (data.mProductList != null) {
            this.products.addAll(data.mProductList);
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openKidClothesSecondKillList(this.getContext());
    }
}
