/*
 * When the view is tapped, opens the activity's couponTitle, which holds the rule URL from
 * CouponShareRuleCallback, as a URL or app scheme.
 */
package com.mia.miababy.module.personal.coupon;

import android.content.Context;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class CouponUrlClickListener implements View.OnClickListener{

    final CouponActivity activity;

    CouponUrlClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openUrlOrScheme(activity, activity.couponTitle);
    }
}
