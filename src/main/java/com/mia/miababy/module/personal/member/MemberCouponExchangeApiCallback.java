package com.mia.miababy.module.personal.member;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberCouponRecordListDTO;

/**
 * Handles one page of exchanged coupon records.
 */
final class MemberCouponExchangeApiCallback extends ApiCallback {

    final MemberMiBeanCouponExchangeActivity activity;

    MemberCouponExchangeApiCallback(MemberMiBeanCouponExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        // With nothing loaded the page-level error view replaces the list; otherwise the base
        // handling runs over the existing rows.
        if (activity.adapter.isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    protected boolean shouldShowError() {
        // Base error messages only when there is content to keep showing.
        return !activity.adapter.isEmpty();
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        if (activity.adapter.isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        } else {
            super.onAlert(baseDTO);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.loading = false;
        // Ends the pull-to-refresh indicator as soon as the answer arrives.
        activity.listView.refreshComplete();
    }

    @Override
    public void onData(BaseDTO data) {
        MemberCouponRecordListDTO dto = (MemberCouponRecordListDTO) data;
        // Page 1 replaces the old rows, so an empty refresh shows the empty view.
        if (activity.page == 1) {
            activity.adapter.clear();
        }
        if (null != dto.content.exchanged_coupon_list && !dto.content.exchanged_coupon_list.isEmpty()) {
            // The page advances only on a non-empty reply, so an empty page is asked for again.
            activity.page ++;
            activity.adapter.addCoupons(dto.content.exchanged_coupon_list);
        }

        if (!activity.adapter.isEmpty()) {
            activity.pageLoadingView.showContent();
        } else {
            activity.pageLoadingView.showEmpty();
        }
    }
}
