/*
 * Button listener for the cancel-bind prompt: it dismisses the clicked dialog first, then finishes
 * the Activity given at construction.
 */
package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Confirming leaves the bind screen without binding.
 */
final class CancelBindClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    CancelBindClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
