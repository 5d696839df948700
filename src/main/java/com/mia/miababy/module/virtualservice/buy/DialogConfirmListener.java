package com.mia.miababy.module.virtualservice.buy;

import android.content.DialogInterface;

/**
 * Confirms the order alert; for the codes that end the checkout it also closes the page.
 */
final class DialogConfirmListener implements DialogInterface.OnClickListener {
    final ServiceProductCheckOutActivity activity;
    final boolean shouldExit;

    DialogConfirmListener(ServiceProductCheckOutActivity activity, boolean shouldExit) {
        this.activity = activity;
        this.shouldExit = shouldExit;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (shouldExit) {
            activity.finish();
        }
    }
}
