/*
 * Callback through which a coupon item reports that a coupon was picked or that the choice was
 * cancelled.
 */
package com.mia.miababy.module.personal.coupon;

import com.mia.miababy.model.MYCoupon;

public interface CouponActionListener {

    void onCouponSelected(MYCoupon coupon);

    void onCancel();
}
