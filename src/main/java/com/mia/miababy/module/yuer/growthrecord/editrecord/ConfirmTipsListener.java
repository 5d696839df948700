package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.DialogInterface;

/**
 * Closes the tip shown for a record date outside the allowed range; nothing is saved.
 */
final class ConfirmTipsListener implements DialogInterface.OnClickListener {
    final YuerGrowthAddRecordInfoActivity activity;

    ConfirmTipsListener(YuerGrowthAddRecordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
