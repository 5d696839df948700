/*
 * Negative button of the exit prompt; it only dismisses the dialog, so the activity and any typed
 * values stay as they are.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.DialogInterface;

final class CancelExitListener implements DialogInterface.OnClickListener {
    final YuerGrowthAddRecordInfoActivity activity;

    CancelExitListener(YuerGrowthAddRecordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
