/*
 * Opens a share dialog with a coupon item's code when the code is tapped. An item with no coupon
 * or an empty code does nothing.
 */
package com.mia.miababy.module.personal.coupon;

import android.text.TextUtils;
import android.view.View;

final class CouponCodeClickListener implements View.OnClickListener {

    final CouponView couponItem;

    CouponCodeClickListener(CouponView couponItem) {
        this.couponItem = couponItem;
    }

    @Override
    public final void onClick(View v) {
        if (couponItem.coupon != null && !TextUtils.isEmpty(couponItem.coupon.code)) {
            CouponShareDialog shareDialog = new CouponShareDialog(couponItem.context);
            shareDialog.show();
            // The code is passed to the dialog only after it has been shown.
            shareDialog.setCouponCode(couponItem.coupon.code);
        }
    }
}
