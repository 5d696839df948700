/*
 * Handles the positive button of the exchange confirmation dialog; pressing it starts the coupon
 * exchange on the item.
 */
package com.mia.miababy.module.personal.member;

import android.content.DialogInterface;

final class MemberMiBeanCouponConfirmListener implements DialogInterface.OnClickListener {

    final MemberMiBeanCouponProgressItem item;

    MemberMiBeanCouponConfirmListener(MemberMiBeanCouponProgressItem item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        item.exchangeCoupon();
    }
}
