/*
 * Title-bar back button handler that sends taps to the activity's exit confirmation, the same path
 * the hardware back key takes.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final YuerGrowthAddRecordInfoActivity activity;

    BackClickListener(YuerGrowthAddRecordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.confirmExit();
    }
}
