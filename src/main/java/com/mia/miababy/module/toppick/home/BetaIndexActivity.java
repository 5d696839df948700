/*
 * Hosts the paged beta-test product list. onCreate sets up a transparent title bar, the loading
 * wrapper and the list with its adapter and listeners, then requests page 1. loadPage sends each
 * request with a BetaIndexCallback, which fills dataList, adds the banner header and advances
 * nextPage. Load-more and error-retry both call loadPage with nextPage. Scrolling feeds
 * updateTitleAlpha, which fades the title bar in as the banner scrolls away.
 */
package com.mia.miababy.module.toppick.home;

import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ToppickApi;
import com.mia.miababy.dto.BetaIndexDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class BetaIndexActivity extends BaseActivity {

    PullToRefreshListView listView;
    BetaIndexAdapter adapter;
    PageLoadingView pageLoadingView;
    SimpleDraweeView bannerView;

    /**
     * Holds the last alpha applied to the title bar; -1 matches no real alpha, so the first update
     * always applies.
     */
    int titleAlpha = -1;
    int       nextPage;
    ArrayList<MYData> dataList = new ArrayList<>();
    boolean   loadingInProgress;
    boolean   noMoreData;

    public BetaIndexActivity() {
        this.nextPage = 1;
    }

    final void loadPage(int paramPage) {
        // Allows only one request at a time; BetaIndexCallback.onStart clears the flag.
        if(this.loadingInProgress) {
            return;
        }

        this.loadingInProgress = true;
        BetaIndexCallback callback = new BetaIndexCallback(this, paramPage);
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", paramPage);
        ToppickApi.requestWithParams("/pick/betaindex/", BetaIndexDTO.class, callback, params);
    }

    // 根据 banner 滚出的距离调整标题栏的透明度
    void updateTitleAlpha() {
        // The banner is the list header, so its top goes negative as it scrolls up, and negating
        // it gives how far it has moved.
        int distance = -this.bannerView.getTop();
        int DISTANCE_TO_TOP_ALPHA = DensityUtil.dpToPx(150);
        int alpha;
        if(distance >= DISTANCE_TO_TOP_ALPHA) {
            alpha = 255;
        }else {
            // Fades linearly over 150dp, e.g. 75dp scrolled gives 75*255/150 = 127 with integer
            // division.
            alpha = distance * 255 / DISTANCE_TO_TOP_ALPHA;
        }
        // Header changes run only when the alpha actually changes, since this is called on every
        // scroll event. Fully opaque shows the bottom line. Fully transparent hides the title and
        // uses the plain back icon, and any other value uses the pull-style icon.
        if(this.titleAlpha != alpha) {
            if(alpha == 255) {
                this.mHeader.setBottomLineVisible(true);
            }else {
                this.mHeader.setBottomLineVisible(false);
            }
            if(alpha == 0) {
                this.mHeader.getTitleTextView().setVisibility(View.INVISIBLE);
                this.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
            }else {
                this.mHeader.getTitleTextView().setVisibility(View.VISIBLE);
                this.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back_pull);
            }
            this.mHeader.setBackgroundColorAlpha(R.color.new_title_bar_bg, alpha);
            this.titleAlpha = alpha;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.toppick_beta_index);
        this.initTitleBar();
        int padding = DensityUtil.dpToPx(10);
        mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
        mHeader.getTitleTextView().setText(R.string.toppick_beta_index_title);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
        mHeader.setClickable(true);
        StatusBarUtil.adjustStatusBarPadding(this, this.mHeader);
        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView) this.findViewById(R.id.list);
        this.pageLoadingView.setContentView(this.listView);
        this.pageLoadingView.showLoading();
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.adapter = new BetaIndexAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnLoadMoreListener(new BetaIndexLoadMoreListener(this));
        this.listView.setOnScrollListener(new BetaIndexScrollListener(this));
        this.noMoreData = false;
        this.loadPage(1);
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    /**
     * Serves as the retry hook for the loading view's refresh event subscribed in onCreate. It
     * requests nextPage, which stays 1 until a page has loaded.
     */
    public void onEventErrorRefresh() {
        this.loadPage(this.nextPage);
    }

}
