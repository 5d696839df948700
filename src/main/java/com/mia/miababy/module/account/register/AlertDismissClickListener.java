/*
 * Dialog button listener that closes the MYAlertDialog given at construction by cancelling it; the
 * DialogInterface passed to onClick is not used.
 */
package com.mia.miababy.module.account.register;

import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

final class AlertDismissClickListener implements DialogInterface.OnClickListener {
    final MYAlertDialog dialog;

    AlertDismissClickListener(MYAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.cancel();
    }
}
