/*
 * A tap on an unexchanged coupon (status 0) asks for confirmation of the exchange. Any other
 * status opens the products for the coupon's batch under the coupon's title.
 */
package com.mia.miababy.module.personal.member;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class MemberMiBeanCouponExchangeClickListener implements View.OnClickListener {

    final MemberMiBeanCouponProgressItem item;

    MemberMiBeanCouponExchangeClickListener(MemberMiBeanCouponProgressItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.coupon.status == 0) {
            item.showExchangeConfirmDialog();
        } else {
            ActivityNavigator.openActivityProductListFromCoupon(item.getContext(), null, item.coupon.title, item.coupon.batch_code, true);
        }
    }
}
