/*
 * Dialog button handler that dismisses the dialog and then finishes the return-apply activity it
 * was built with, whichever button was pressed.
 */
package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;

final class DialogFinishListener implements DialogInterface.OnClickListener {
    final ReturnApplyActivity activity;

    DialogFinishListener(ReturnApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
