/*
 * Handles the answer to one page request of the used-coupon list for AlreadyUseCouponFragment.
 * Each instance keeps the page it asked for. It acts on a reply only while that page still equals
 * the fragment's pageNo, so a reply overtaken by a refresh is ignored. An accepted reply stores
 * the page's coupons on the fragment, has the fragment show them and advances pageNo. A failure
 * switches to the error layout only when nothing is listed yet. The fragment's networkStatus flag
 * is posted on the EventBus when an error turns it on, and again when a later success turns it
 * off.
 */
package com.mia.miababy.module.personal.coupon;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponList;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;

import org.greenrobot.eventbus.EventBus;

final class AlreadyUseListCallback extends ApiCallback {

    final AlreadyUseCouponFragment fragment;
    /**
     * Page this request asked for. Each callback compares it with fragment.pageNo to tell a
     * current reply from a stale one.
     */
    final int page;

    AlreadyUseListCallback(AlreadyUseCouponFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // With an empty list, the whole screen swaps to the error layout. When coupons are already
        // shown, only a toast appears, so those rows stay visible.
        if (fragment.adapter.getCoupons().isEmpty()) {
            fragment.networkErrorLayout.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
            fragment.networkStatus.selected = true;
            EventBus.getDefault().post(fragment.networkStatus);
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onStart() {
        // While the fragment is detached, or when the answer is for another page than the current
        // one, neither the views nor the requesting flag are touched.
        if (fragment.getActivity() != null && page == fragment.pageNo) {
            ((BaseActivity) fragment.getActivity()).dismissProgressLoading();
            fragment.networkErrorLayout.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.listView.onRefreshComplete();
            fragment.requesting = false;
        }
    }

    @Override
    public final void onResponse(BaseDTO baseDTO) {
        CouponList couponList = (CouponList) baseDTO;
        if (couponList != null && page == fragment.pageNo) {
            if (couponList.content != null) {
                // A reply without content leaves fragment.coupons as it was, and showCoupons still
                // runs.
                fragment.coupons = couponList.content.coupon_lists;
            }
            fragment.showCoupons();
            // After this increment, the next request asks for page + 1. Any older callback still
            // holding the previous page no longer matches.
            fragment.pageNo++;
            if (fragment.networkStatus.selected) {
                fragment.networkStatus.selected = false;
                EventBus.getDefault().post(fragment.networkStatus);
            }
        }
    }

    @Override
    public final void onLoginRequired() {
        super.onLoginRequired();
        // The fragment is registered as the login target after the base class has handled the
        // login requirement.
        EventBusProxy.setLoginTarget(fragment);
    }
}
