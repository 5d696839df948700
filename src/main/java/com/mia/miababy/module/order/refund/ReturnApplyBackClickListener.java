package com.mia.miababy.module.order.refund;

import android.view.View;

/**
 * Leaves the form on click, asking first when something was entered.
 */
final class ReturnApplyBackClickListener implements View.OnClickListener {
    final ReturnApplyActivity activity;

    ReturnApplyBackClickListener(ReturnApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.exitWithConfirm();
    }
}
