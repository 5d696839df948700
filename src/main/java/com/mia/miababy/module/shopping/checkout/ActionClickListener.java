package com.mia.miababy.module.shopping.checkout;

import android.view.View;

/**
 * Forwards the click to the activity and keeps no state of its own.
 */
final class ActionClickListener implements View.OnClickListener {
    final CheckOutActivity activity;

    ActionClickListener(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.resetCoupon(true, true);
    }
}
