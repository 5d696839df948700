/*
 * Cancel button of the incomplete-record dialog; it dismisses the dialog so the missing height or
 * weight can be filled in before saving again.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.DialogInterface;

final class IncompleteCancelListener implements DialogInterface.OnClickListener {
    final YuerGrowthAddRecordInfoActivity activity;

    IncompleteCancelListener(YuerGrowthAddRecordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
