/*
 * Button handler for a dialog raised from a coupon item. It closes the dialog and, if the item has
 * an availableListener, reports a cancel to it.
 */
package com.mia.miababy.module.personal.coupon;

import android.content.DialogInterface;

final class CouponDialogClickListener implements DialogInterface.OnClickListener {

    final CouponView couponItem;

    CouponDialogClickListener(CouponView couponItem) {
        this.couponItem = couponItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (couponItem.availableListener != null) {
            couponItem.availableListener.onCancel();
        }
    }
}
