/*
 * Single close button shared by the missing-values alert and the date-limit alert; it only
 * dismisses the dialog, so nothing is saved.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.DialogInterface;

final class RecordLimitDismissListener implements DialogInterface.OnClickListener {
    final YuerGrowthAddRecordInfoActivity activity;

    RecordLimitDismissListener(YuerGrowthAddRecordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
