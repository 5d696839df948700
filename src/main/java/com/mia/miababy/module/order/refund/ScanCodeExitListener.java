/*
 * Dialog button handler that dismisses the dialog and finishes the scan-code activity, whichever
 * button was pressed.
 */
package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;

final class ScanCodeExitListener implements DialogInterface.OnClickListener {
    final ScanCodeActivity activity;

    ScanCodeExitListener(ScanCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
