/*
 * Screen listing free groupon coupons in a pull-to-refresh list, with a rule header view above the
 * coupons and a how-to row below them. Its package-visible fields are shared state:
 * CouponListCallback fills coupons, tips, dto, page and noMore, and the adapter reads them. The
 * refresh and load-more listeners call loadCoupons. The first page loads in onCreate, and loads
 * again after a network-error refresh.
 */
package com.mia.miababy.module.groupon.free;

import android.os.Bundle;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.dto.GrouponFreeCouponListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponFreeCoupon;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

public class FreeCouponListActivity extends BaseActivity {

    PageLoadingView loadingView;
    PullToRefreshListView listView;
    FreeCouponRuleView shareDialog;
    FreeHowView faceToFaceDialog;
    CouponListAdapter adapter;
    /**
     * Null until the first successful response; the callback uses this to choose a page error over
     * a toast.
     */
    GrouponFreeCouponListDTO dto;
    ArrayList<GrouponFreeCoupon> coupons = new ArrayList<GrouponFreeCoupon>();
    /**
     * Next page to request.
     */
    int page = 1;
    /**
     * True while a request is in flight; the callback clears it when the request finishes.
     */
    boolean loading;
    boolean noMore;
    String tips;

    final void loadCoupons(final int page) {
        // A call made while a request is pending is dropped, not queued, so a pull-to-refresh
        // during load-more is ignored.
        if (!this.loading) {
            this.loading = true;
            final CouponListCallback callback = new CouponListCallback(this, page);
            final HashMap<String,Object> params = new HashMap<String, Object>();
            params.put("page", page);
            GrouponApi.requestWithParams("/groupon/freeCouponList", GrouponFreeCouponListDTO.class, callback, params);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupon_free_coupon_list);
        this.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.groupon_free_title);
        this.loadingView = (PageLoadingView) findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView) findViewById(R.id.list);
        this.shareDialog = new FreeCouponRuleView(this);
        this.listView.addHeaderView(this.shareDialog);
        this.faceToFaceDialog = new FreeHowView(this);
        this.adapter = new CouponListAdapter(this);
        this.listView.setAdapter(this.adapter);
        final PullToRefreshHeader header = (PullToRefreshHeader) this.listView.getHeaderView();
        header.setHeaderSlogan(R.string.groupon_free_refresh_text);
        this.loadingView.setContentView(this.listView);
        this.loadingView.showLoading();
        this.loadingView.subscribeRefreshEvent(this);
        this.listView.setPtrEnabled(true);
        this.listView.setOnRefreshListener(new CouponRefreshListener(this));
        this.listView.setOnLoadMoreListener(new CouponLoadMoreListener(this));
        this.loadCoupons(1);
    }

    public void onEventErrorRefresh() {
         this.loadCoupons(1);
    }


}
