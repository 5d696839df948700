/*
 * Long-click listener that only returns true, so each long press counts as consumed and no default
 * long-press action follows.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

final class ExpressLongClickListener implements View.OnLongClickListener {
    final ReturnExpressInfoActivity activity;

    ExpressLongClickListener(ReturnExpressInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}
