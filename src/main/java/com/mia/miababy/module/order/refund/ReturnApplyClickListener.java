package com.mia.miababy.module.order.refund;

import android.view.View;

/**
 * Triggers the activity's submit on click.
 */
final class ReturnApplyClickListener implements View.OnClickListener {
    final ReturnApplyActivity activity;

    ReturnApplyClickListener(ReturnApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.submit();
    }
}
