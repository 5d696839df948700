/*
 * Lists group-buy products for one operation column, chosen by an id read from a deep-link URI or
 * from intent extras, in a pull-to-refresh list with paging. loadData fans out to the product page
 * request, a coupon request when the user is logged in, and a banner request only for the column
 * id "8", each behind its own in-flight flag. Column "8" also gets a header view whose notice
 * switching follows onResume and onPause.
 */
package com.mia.miababy.module.groupon.home;

import android.os.Bundle;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;

import java.util.ArrayList;

public class GrouponOperationColumnActivity extends BaseActivity {

    PageLoadingView loadingView;
    PullToRefreshListView listView;
    OperationColumnAdapter adapter;
    MyGrouponIconView myGrouponIcon;

    String operationId;

    private String title;


    /**
     * Compared against operationId: id "3" gets its own pull-to-refresh slogan, and every other id
     * gets the home slogan.
     */
    private final String topColumnType="3";
    private final String hotColumnType="4";
    private final String columnTypeC="5";
    private final String columnTypeD="6";
    private final String supportColumnType = "8";

    ArrayList<MYData> dataList = new ArrayList<MYData>();

    /**
     * Page counter for the product list, 1-based.
     */
    int pageNo = 1;
    boolean requesting;
    boolean userInfoRequesting;
    GrouponHomeHeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.groupon_operation_column);
        // A deep-link URI takes priority; its query parameters id and title are used, and the
        // extras are ignored.
        if(this.getIntent().getData() != null) {
            this.operationId = this.getIntent().getData().getQueryParameter("id");
            this.title = this.getIntent().getData().getQueryParameter("title");
        }else {
            this.operationId = this.getIntent().getStringExtra("id");
            this.title = this.getIntent().getStringExtra("title");
        }
        initTitleBar();
        // If the title is missing from both sources, it is null here.
        this.mHeader.getTitleTextView().setText(this.title);
        // Any default views in the header's right container are removed so that only the group-buy
        // icon remains.
        this.mHeader.getRightContainer().removeAllViews();
        this.myGrouponIcon = new MyGrouponIconView(this);
        this.mHeader.getRightContainer().addView(myGrouponIcon);
        this.mHeader.getRightContainer().setPadding(0,0, DensityUtil.dpToPx(10.0F),0);

        this.loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView) this.findViewById(R.id.list);
        if(topColumnType.equals(this.operationId)) {
            ((PullToRefreshHeader)this.listView.getHeaderView()).setHeaderSlogan(R.string.groupon_top_pull_to_refresh_text);
        }else {
            // Only the column with id "8" gets the header view; onPause and onResume check it for
            // null.
            if(this.supportColumnType.equals(this.operationId)) {
                this.headerView = new GrouponHomeHeaderView(this);
                this.listView.addHeaderView(this.headerView);
            }
            ((PullToRefreshHeader)this.listView.getHeaderView()).setHeaderSlogan(R.string.groupon_home_pull_to_refresh_text);
        }
        this.adapter = new OperationColumnAdapter(this);
        this.listView.setAdapter(this.adapter);


        // The loading view wraps the list itself, so the list is hidden while loading.
        this.loadingView.setContentView(this.listView);
        this.loadingView.showLoading();

        //绑定事件
        this.loadingView.subscribeRefreshEvent(this);

        //下拉刷新事件
        this.listView.setPtrEnabled(true);
        this.listView.setOnRefreshListener(new OperationColumnRefreshListener(this));
        this.listView.setOnLoadMoreListener(new OperationColumnLoadMoreListener(this));

        //页面加载数据
        this.loadData();
    }
    /**
     * Always requests page 1; each of the three requests is skipped independently if its own flag
     * shows it is still pending.
     */
    final void loadData() {
        this.loadPage(1);
        this.loadTopInfo();
        if(this.supportColumnType.equals(this.operationId) && !this.supportRequesting) {
            this.supportRequesting = true;
            GrouponApi.getOneGrouponBanner(1, new InviteRequestCallback(this));
        }
    }

    /**
     * Guarded by requesting, so a page load made while another is pending is dropped instead of
     * queued.
     */
    final void loadPage(int pageIndex) {
        if(!this.requesting) {
            this.requesting = true;
            GrouponApi.getRecommendItemList(operationId, pageIndex,new ProductListRequestCallback(this, pageIndex));
        }
    }

    private void loadTopInfo() {
        // Skipped entirely when logged out, so the coupon callback never runs for anonymous users.
        if(UserSessionApi.isLoggedIn() && !userInfoRequesting) {
            userInfoRequesting = true;

            GrouponApi.getMyGrouponCoupons(1,new FreeCouponRequestCallback(this));
        }
    }

    /**
     * Retry from the loading view repeats the full initial load.
     */
    public void onEventErrorRefresh() {
        this.loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(this.headerView != null) {
            this.headerView.stopNoticeSwitch();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coupon info is re-requested on every resume, so a login made on another screen is picked
        // up when the user returns.
        this.loadTopInfo();
        if(this.headerView != null) {
            this.headerView.startNoticeSwitch();
        }
    }

    boolean supportRequesting;
    boolean hasNotice;
    boolean noMoreData;
}
