/*
 * Button listener for the leave-password prompt: it dismisses the clicked dialog, then finishes
 * the Activity passed in, which can be any Activity rather than one screen type.
 */
package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Confirming leaves the password screen without registering.
 */
final class LeavePasswordClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    LeavePasswordClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
