/*
 * Button listener for the verify-code tip: it cancels the MYAlertDialog stored at construction,
 * not the DialogInterface passed to onClick.
 */
package com.mia.miababy.module.account.register;

import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

final class VerifyTipClickListener implements DialogInterface.OnClickListener {
    final MYAlertDialog dialog;

    VerifyTipClickListener(MYAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.cancel();
    }
}
