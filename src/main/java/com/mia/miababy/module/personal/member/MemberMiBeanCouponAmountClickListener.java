/*
 * Opens the product list for a coupon's batch, titled from the coupon's amount and spending
 * threshold.
 */
package com.mia.miababy.module.personal.member;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

import java.util.Locale;

final class MemberMiBeanCouponAmountClickListener implements View.OnClickListener {

    final MemberMiBeanCouponProgressItem item;

    MemberMiBeanCouponAmountClickListener(MemberMiBeanCouponProgressItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String title;
        // With amount 10 and limit_amount 99 the title reads 10元满99可用, while a limit of 0 or below
        // gives the fixed title 满0可用.
        if (item.coupon.limit_amount > 0) {
            title = String.format(Locale.getDefault(), "%d元满%d可用", item.coupon.amount, item.coupon.limit_amount);
        } else {
            title = "满0可用";
        }
        ActivityNavigator.openActivityProductListFromCoupon(item.getContext(), null, title, item.coupon.batch_code, true);
    }
}
