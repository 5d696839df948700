/*
 * Shows the coupon-rule popup under the header's right button. It then hands the popup the
 * activity's couponTitle, which CouponShareRuleCallback fills with the rule URL.
 */
package com.mia.miababy.module.personal.coupon;

import android.view.View;

final class CouponRuleClickListener implements View.OnClickListener{

    final CouponActivity activity;
    CouponRuleClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.shareHandler.show(activity.header.getRightButton());
        activity.shareHandler.setPopupText(activity.couponTitle);
    }
}
