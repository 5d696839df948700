/*
 * Positive button of the exit prompt: it dismisses the dialog first and then finishes the
 * activity, dropping whatever height, weight or head values were typed.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.DialogInterface;

final class ConfirmExitListener implements DialogInterface.OnClickListener {
    final YuerGrowthAddRecordInfoActivity activity;

    ConfirmExitListener(YuerGrowthAddRecordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
