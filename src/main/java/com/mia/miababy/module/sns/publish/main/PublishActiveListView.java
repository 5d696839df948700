/*
 * Shows a titled, horizontally scrolling row of activities that the post can join, and tracks
 * which one is selected. The adapter and the spacing decoration are built with this view, and the
 * package-visible activeList, selectedActive and padding are the state they can reach. A selection
 * arrives at onActiveSelected, which stores it, redraws the row and forwards it to the listener
 * set by setActiveSelected.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYActive;

import java.util.ArrayList;

public class PublishActiveListView extends LinearLayout implements OnActiveSelectListener {

    private OnActiveJoinedListener activeSelectedListener;
    MYActive selectedActive;
    ArrayList<MYActive> activeList = new ArrayList<MYActive>();
    private RecyclerView recyclerView;
    /**
     * 15dp converted to pixels once, when the view is built.
     */
    int padding = DensityUtil.dip2px(15.0F);
    private TextView titleView;
    private ActiveListAdapter adapter;

    public PublishActiveListView(Context context) {
        this(context, null);
    }

    public PublishActiveListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishActiveListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        inflate(getContext(), R.layout.publish_active_list_view, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.color.white);

        this.titleView =  (TextView) findViewById(R.id.title);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.recyclerView.addItemDecoration(new ActiveSpacingDecoration(this));
        this.adapter = new ActiveListAdapter(this);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public final void onActiveSelected(MYActive activeInfo) {
        this.selectedActive = activeInfo;
        this.adapter.notifyDataSetChanged();

        if(this.activeSelectedListener != null) {
            this.activeSelectedListener.onActiveJoined(this.selectedActive);
        }
    }

    public final void showActives(String title, ArrayList<MYActive> actives) {
        // Null or empty input hides the whole view, title included.
        if(actives == null || actives.isEmpty()) {
           this.setVisibility(View.GONE);
        } else {
            // An empty title keeps whatever title was shown before.
            if(! TextUtils.isEmpty(title)) {
                this.titleView.setText(title);
            }

            this.setVisibility(View.VISIBLE);
            // Appends without clearing, so a second call adds to the activities already shown.
            this.activeList.addAll(actives);
            this.adapter.notifyDataSetChanged();
        }
    }

    public MYActive getSelectedActive() {
        return this.selectedActive;
    }

    public void setActiveSelected(OnActiveJoinedListener activeSelected) {
        this.activeSelectedListener = activeSelected;
    }
}
