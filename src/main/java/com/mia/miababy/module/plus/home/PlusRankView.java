/*
 * Shows one Plus ranking as a vertical block: a tappable title row above a horizontal list of the
 * ranking's items. setData stores the PlusRankListInfo in a package-private field, asks the
 * PlusRankAdapter, which was built with this view, to rebind, and sets the title. A tap on the
 * title row logs the rank id and opens the full top list with the rank's id and title.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusRankListInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public class PlusRankView extends LinearLayout implements View.OnClickListener {

    /**
     * Item sizes in pixels from dp: 110dp wide, 170dp tall and 8dp apart, left package-private.
     */
    static final int itemWidth = DensityUtil.dp2px(110.0F);
    static final int itemHeight = DensityUtil.dp2px(170.0F);
    static final int itemSpacing = DensityUtil.dp2px(8.0F);

    private View titleLayout;
    private TextView titleView;
    private RecyclerView recyclerView;

    private PlusRankAdapter adapter;

    PlusRankListInfo rankInfo;

    public PlusRankView(Context context) {
        this(context, null);
    }

    public PlusRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation stacks the inflated title row above the list.
        this.setOrientation(LinearLayout.VERTICAL);

        inflate(context, R.layout.plus_rank_view, this);
        this.titleLayout = this.findViewById(R.id.plus_rank_title_layout);
        this.titleView = (TextView) this.findViewById(R.id.plus_rank_title);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.plus_rank_list);

        this.titleLayout.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(manager);
        this.adapter = new PlusRankAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Falls back to an empty string when no rank has been stored yet.
     */
    private String getRankTitle() {
        return rankInfo == null ? "" : rankInfo.title;
    }

    @Override
    public void onClick(View view) {
        // With no rank stored the title tap does nothing.
        if(this.rankInfo != null) {
            EventTracker.onEventHomePlusRankClick(this.rankInfo.id);
            ActivityNavigator.openPlusTopList(this.getContext(), this.rankInfo.id, this.rankInfo.title);
        }
    }

    public void setData(PlusRankListInfo rankInfo) {
        // A null rank is ignored, keeping the current title and list.
        if(rankInfo != null) {
            this.rankInfo = rankInfo;
            // The adapter is notified after rankInfo is replaced so the list rebinds from the new
            // rank.
            this.adapter.notifyDataSetChanged();
            this.titleView.setText(this.getRankTitle());
        }
    }
}
