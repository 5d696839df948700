/*
 * Handles the answer to one page request of the unused-coupon list for NonUseCouponFragment. A
 * reply counts only while the page it was made for still equals the fragment's page, so answers
 * overtaken by a refresh are dropped. An accepted reply replaces the adapter's rows on page 1 or
 * appends them on later pages. It sets listEmpty, advances page and clears the network-error flag.
 * An error with nothing listed hides the list and bind bar behind the error layout; otherwise it
 * shows only a toast.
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

import org.greenrobot.eventbus.EventBus;

final class NonUseListCallback extends ApiCallback {

    final NonUseCouponFragment fragment;
    /**
     * Page this request asked for; compared with fragment.page in onStart and onResponse.
     */
    final int page;

    NonUseListCallback(NonUseCouponFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // With no rows, the list and the bind bar are hidden behind the error layout and the error
        // flag is posted. With rows, only a toast appears.
        if (fragment.adapter.getCoupons().isEmpty()) {
            fragment.networkErrorLayout.setVisibility(View.VISIBLE);
            fragment.couponList.setVisibility(View.GONE);
            fragment.bindingLayout.setVisibility(View.GONE);
            fragment.networkState.selected = true;
            EventBus.getDefault().post(fragment.networkState);
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onStart() {
        // The views and the loading flag are reset only while the fragment is attached, and only by
        // the answer for the current page.
        if (fragment.getActivity() != null && page == fragment.page) {
            ((BaseActivity) fragment.getActivity()).dismissProgressLoading();
            fragment.networkErrorLayout.setVisibility(View.GONE);
            fragment.couponList.onRefreshComplete();
            fragment.loading = false;
        }
    }

    @Override
    public final void onResponse(BaseDTO baseDTO) {
        CouponList couponList = (CouponList) baseDTO;
        if (couponList != null && page == fragment.page) {
            // The list is made visible again in case an earlier error had hidden it.
            fragment.couponList.setVisibility(View.VISIBLE);
            if (couponList.content != null) {
                fragment.coupons = couponList.content.coupon_lists;
            }
            // A null or empty page sets listEmpty. For example, a page-3 reply with 0 coupons sets
            // it, and further load-more stops until a reload.
            fragment.listEmpty = fragment.coupons == null || fragment.coupons.size() <= 0 || fragment.coupons.isEmpty();
            if (fragment.coupons == null || fragment.coupons.size() <= 0) {
                // An empty first page clears the adapter and swaps in the empty view, which has
                // its own bind button. It also hides the bottom tips and the bind bar. An empty
                // later page leaves the shown rows as they are.
                if (fragment.page == 1) {
                    fragment.adapter.getCoupons().clear();
                    fragment.noCouponTips.setVisibility(View.GONE);
                    fragment.couponList.setEmptyView(fragment.emptyView);
                    fragment.bindingLayout.setVisibility(View.GONE);
                }
            } else {
                // Page 1 replaces the rows and later pages append. Page 1 with 10 coupons gives 10
                // rows; page 2 with 10 more gives 20.
                if (fragment.page == 1) {
                    fragment.adapter.getCoupons().clear();
                }
                fragment.adapter.addCoupons(fragment.coupons);
            }
            // The list is told to redraw only while the fragment is attached.
            if (fragment.getActivity() != null) {
                fragment.adapter.notifyDataSetChanged();
            }
            // page advances only after an accepted reply, so a failed page is asked for again on
            // the next request.
            fragment.page++;
            if (fragment.networkState.selected) {
                fragment.networkState.selected = false;
                EventBus.getDefault().post(fragment.networkState);
            }
        }
    }
}
