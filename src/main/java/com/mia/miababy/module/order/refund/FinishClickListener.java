/*
 * Finishes the return progress activity on tap.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final ReturnProgressActivity activity;

    FinishClickListener(ReturnProgressActivity returnProgressActivity) {
        this.activity = returnProgressActivity;
    }

    @Override
    public final void onClick(View view) {
        // Disables the header's left button first; a disabled Android view ignores clicks while
        // the activity closes.
        this.activity.header.getLeftButton().setEnabled(false);
        this.activity.finish();
    }
}
