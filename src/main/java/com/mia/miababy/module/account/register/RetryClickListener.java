package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Confirming leaves the code screen, back to where a new code can be requested.
 */
final class RetryClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    RetryClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
