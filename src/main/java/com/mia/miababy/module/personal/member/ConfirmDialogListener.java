/*
 * Dialog button handler that asks the owning coupon view to run its coupon exchange; the click
 * does not dismiss the dialog here.
 */
package com.mia.miababy.module.personal.member;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final MemberMibeanCouponView owner;

    ConfirmDialogListener(MemberMibeanCouponView memberMibeanCouponView) {
        this.owner = memberMibeanCouponView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.exchangeCoupon();
    }
}
