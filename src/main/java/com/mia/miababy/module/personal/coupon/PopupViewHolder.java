/*
 * Caches the text view of one popup row so PopupAdapter can reuse inflated rows.
 */
package com.mia.miababy.module.personal.coupon;

import android.widget.TextView;

final class PopupViewHolder {
    TextView text;
    final CouponPopupWindow popup;

    PopupViewHolder(CouponPopupWindow couponPopupWindow) {
        this.popup = couponPopupWindow;
    }
}
