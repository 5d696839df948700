/*
 * Headline home screen: a tabbed ViewPager of channels plus a collapsible grid for picking one,
 * shown inside a loading view. onCreate wires the views, reads the optional tab and reference ids
 * from the launching intent, then requests the channel list. The response goes to
 * HeadLineChannelListener and page changes go to HeadLinePageChangeListener; both are given this
 * activity. A single onClick serves the expand icon, the grid overlay and the grid items, telling
 * them apart by view class. Back first leaves any full-screen video.
 */
package com.mia.miababy.module.headline;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.HeadlineApi;
import com.mia.miababy.dto.HeadLineChannelDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.HeadLineChannel;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@PageTrack
@SwipeBackDisabled
public class HeadLineHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Fields without private are package-visible, so other classes in this package can read and
     * set them.
     */
    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;

    private TextView allTitle;
    private ImageView moreIcon;
    private FrameLayout categoryLayout;
    /**
     * True while the channel grid is shown. It is flipped only in the ImageView branch of onClick.
     */
    private boolean expanded;

    GridView categoryGrid;
    HeadLineChannelAdapter channelAdapter;

    int currentTab;

    private CommonHeader header;
    PageLoadingView pageLoading;
    private FrameLayout contentLayout;

    String tabParam;
    ArrayList<String> references;
    private final String defaultTab = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_headline_home);

        this.pageLoading  = (PageLoadingView) findViewById(R.id.page_view);
        this.contentLayout = (FrameLayout) findViewById(R.id.headlineHomeLayout);
        this.pageLoading.setContentView(this.contentLayout);
        this.pageLoading.setEmptyText(R.string.headline_no_data);

        this.header = (CommonHeader) findViewById(R.id.commonHeader);

        this.tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_layout);
        this.allTitle = (TextView) findViewById(R.id.allHeadLineTitle);
        this.moreIcon = (ImageView) findViewById(R.id.moreIcon);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        this.categoryLayout = (FrameLayout) findViewById(R.id.categoryLayout);
        this.categoryGrid = (GridView) findViewById(R.id.categoryGrid);

        this.pageLoading.subscribeRefreshEvent(this);
        this.moreIcon.setOnClickListener(this);
        this.categoryLayout.setOnClickListener(this);

        this.viewPager.addOnPageChangeListener(new HeadLinePageChangeListener(this));

        Intent intent = this.getIntent();
        Uri data = intent.getData();
        // A URI launch takes tab plus a comma-separated ref_ids list, e.g. ref_ids=a,b becomes [a,
        // b]; an empty ref_ids leaves references null. Otherwise the REFERENCE string-list extra
        // is used and tabParam stays null.
        if(data != null){
            this.tabParam = data.getQueryParameter("tab");
            String ref = data.getQueryParameter("ref_ids");
            if(!TextUtils.isEmpty(ref)){
                this.references = new ArrayList<>(Arrays.asList(ref.split(",")));
            }
        } else {
            this.references = intent.getStringArrayListExtra("REFERENCE");
        }

        this.loadChannels();
    }

    /**
     * Reloads the channel list when called.
     */
    public void onEventErrorRefresh() {
        this.loadChannels();
    }

    /**
     * Shows the loading state, then requests the channel list with an empty parameter map.
     * HeadLineChannelListener receives the response.
     */
    private void loadChannels() {
        this.pageLoading.showLoading();
        HashMap<String, String> params = new HashMap<>();
        HeadlineApi.requestWithParams("/headline/channel/", HeadLineChannelDto.class, new HeadLineChannelListener(this), params);
    }

    @Override
    public void onBackPressed() {
        //需要先退出全屏，才能退出页面
        if (HeadLineVideoItem.fullScreenVideo != null) {
            // The static reference is cleared after exiting, so the next back press leaves the
            // page.
            HeadLineVideoItem.fullScreenVideo.exitFullScreen();
            HeadLineVideoItem.fullScreenVideo = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view class: the ImageView is moreIcon, the FrameLayout is
        // categoryLayout, and anything else must be a grid item tagged with a
        // HeadLineChannelViewHolder. A grid item view of either of the first two classes would be
        // misrouted.
        if (v instanceof ImageView) {
            this.expanded = !this.expanded;
            if (this.expanded) {
                this.allTitle.setVisibility(View.VISIBLE);
                this.categoryLayout.setVisibility(View.VISIBLE);
                this.moreIcon.setImageResource(R.drawable.headline_shrink_icon);
            } else {
                this.allTitle.setVisibility(View.GONE);
                this.categoryLayout.setVisibility(View.GONE);
                this.moreIcon.setImageResource(R.drawable.headline_expand_icon);
            }
        } else if (v instanceof FrameLayout) {
            // A tap on the overlay goes through moreIcon, so collapsing uses the same toggle
            // logic.
            this.moreIcon.performClick();
        } else {
            HeadLineChannelViewHolder viewHolder = (HeadLineChannelViewHolder) v.getTag();
            EventTracker.onEventHeadlineTabClick(((HeadLineChannel)this.channelAdapter.getItem(viewHolder.position)).id);

           // Switches the pager to the chosen channel. performClick on moreIcon then flips
           // expanded back, collapsing the grid that was opened to make this choice.
           this.viewPager.setCurrentItem(viewHolder.position);
           this.moreIcon.performClick();
        }
    }
}
