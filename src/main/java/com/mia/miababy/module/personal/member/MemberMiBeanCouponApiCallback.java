/*
 * Handles the reply to the coupon-category request. On success it stores the categories on the
 * activity, refreshes the pager and tabs, and selects the starting tab. On failure it shows a
 * full-page network error when no categories are loaded yet, and a toast otherwise.
 */
package com.mia.miababy.module.personal.member;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MiBeanCouponCategoryDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class MemberMiBeanCouponApiCallback extends ApiCallback {

    final MemberMiBeanCouponActivity activity;

    MemberMiBeanCouponApiCallback(MemberMiBeanCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        if(activity.categories == null || activity.categories.isEmpty()) {
            activity.pageLoadingView.showNetworkError();

        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.loading = false;
    }

    @Override
    public void onData(BaseDTO dto) {
        MiBeanCouponCategoryDTO couponCategoryDTO = (MiBeanCouponCategoryDTO) dto;
        super.onData(couponCategoryDTO);
        activity.pageLoadingView.showContent();

        // Categories must be set before notifyDataSetChanged and setViewPager, which read them for
        // the page count and the titles.
        activity.categories = couponCategoryDTO.content.categorys;
        activity.pagerAdapter.notifyDataSetChanged();
        activity.tabLayout.setViewPager(activity.viewPager);
        // An initialTab above the list size is moved to the last tab, so with 3 categories an
        // initialTab of 5 selects tab 2.
        activity.viewPager.setCurrentItem(activity.initialTab > activity.categories.size() ? activity.categories.size() -1 : activity.initialTab);
    }

}
