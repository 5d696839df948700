/*
 * Dialog button handler whose click only dismisses the dialog that raised it and leaves the coupon
 * view untouched.
 */
package com.mia.miababy.module.personal.member;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final MemberMibeanCouponView owner;

    DismissDialogListener(MemberMibeanCouponView memberMibeanCouponView) {
        this.owner = memberMibeanCouponView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
