package com.mia.miababy.module.account.baby;

import android.content.DialogInterface;

/**
 * The baby is saved but too old for growth records; OK closes the screen.
 */
final class GrowthRecordTipListener implements DialogInterface.OnClickListener {

    final AddBabyInfoActivity activity;

    GrowthRecordTipListener(AddBabyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
