/*
 * Takes the coupon list response and stores its coupons and notice on the activity, then redraws
 * the list.
 */
package com.mia.miababy.module.shopping.checkout;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponList;

final class UseCouponListCallback extends ApiCallback<CouponList> {
    final UseCouponActivity activity;

    UseCouponListCallback(UseCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);

        // A null response does nothing; with null content the list is still redrawn from the
        // coupons already held and the footer keeps its old text.
        if (baseDTO != null) {
            CouponList couponList = (CouponList)baseDTO;
            if (couponList.content != null) {
                this.activity.coupons = couponList.content.coupon_lists;
                String notice = couponList.content.notice;
                this.activity.footerTipsView.setText(notice);
            }
            UseCouponActivity.refreshList(this.activity);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.dismissProgressLoading();
    }
}
