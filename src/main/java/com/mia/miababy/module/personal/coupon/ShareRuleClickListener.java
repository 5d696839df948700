/*
 * Opens the link stored in the activity's shareRecordTitle as a URL or app scheme. The field is
 * read at tap time, so the latest value stored by ShareRuleCallback is used.
 */
package com.mia.miababy.module.personal.coupon;

import android.content.Context;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class ShareRuleClickListener implements View.OnClickListener {
    final CouponShareRecordsActivity activity;

    ShareRuleClickListener(CouponShareRecordsActivity couponShareRecordsActivity) {
        this.activity = couponShareRecordsActivity;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.openUrlOrScheme(this.activity, this.activity.shareRecordTitle);
    }
}
