/*
 * Shows the pages of coupons the user has already exchanged. onCreate sets up a pull-to-refresh
 * list with 10dp dividers and padding inside a PageLoadingView, attaches refresh and load-more
 * listeners, and loads the first page. loadRecords sends the current page to
 * "/member/exchangedCouponList/" and expects a MemberCouponRecordListDTO back through
 * MemberCouponExchangeApiCallback. The loading flag allows only one request at a time.
 */
package com.mia.miababy.module.personal.member;

import android.os.Bundle;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.dto.MemberCouponRecordListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;

import java.util.HashMap;
import java.util.Map;

@SwipeBackDisabled
public class MemberMiBeanCouponExchangeActivity extends BaseActivity {

    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    MemberExchangedCouponAdapter adapter;
    /**
     * Page number, starting at 1, sent as the "page" request parameter.
     */
    int page = 1;
    /**
     * Set while a record request is pending; loadRecords returns at once while it is true.
     */
    boolean loading;


    final void loadRecords() {
        if(!this.loading) {
            this.loading = true;

            // The full-page loading state appears only while the list is empty, so loading further
            // pages does not cover records that are already shown.
            if(this.adapter.isEmpty()) {
                this.pageLoadingView.showLoading();
            }

            MemberCouponExchangeApiCallback callback = new MemberCouponExchangeApiCallback(this);
            Map<String, Object> params = new HashMap<>();
            params.put("page", this.page);
            MemberApi.request("/member/exchangedCouponList/", MemberCouponRecordListDTO.class, callback, params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_member_mibean_coupon_record);

        // 10dp converted to pixels once, then reused for the divider height and all four list
        // paddings.
        int padding = DensityUtil.dp2px(10.0f);

        this.adapter = new MemberExchangedCouponAdapter(this);

        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.pageLoadingView.setEmptyText(R.string.mibean_exchange_empty);

        this.listView = (PullToRefreshListView) this.findViewById(R.id.recyclerView);
        this.listView.setPtrEnabled(true);
        this.listView.getRefreshableView().setDividerHeight(padding);
        this.listView.setAdapter(this.adapter);
        this.listView.getRefreshableView().setPadding(padding, padding, padding, padding);
        // With child clipping and padding clipping both off, rows are drawn into the padded edge
        // while scrolling instead of being cut at the padding.
        this.listView.getRefreshableView().setClipChildren(false);
        this.listView.getRefreshableView().setClipToPadding(false);
        this.pageLoadingView.setContentView(this.listView);
        this.pageLoadingView.subscribeRefreshEvent(this);

        this.listView.setOnRefreshListener(new MemberCouponExchangeRefreshListener(this));
        this.listView.setOnLoadMoreListener(new MemberCouponExchangeLoadMoreListener(this));

        this.loadRecords();
    }

    /**
     * Retrying after an error reloads the current page number, not always the first page.
     */
    public void onEventErrorRefresh() {
        this.loadRecords();
    }
}
