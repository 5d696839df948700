package com.mia.miababy.module.channel.kidclothes;

import android.view.View;

/**
 * Share button of the flash-sale list: opens the activity's share dialog.
 */
final class KidClothesSecondKillShareClickListener implements View.OnClickListener {

    final KidClothesSecondKillListActivity activity;

    KidClothesSecondKillShareClickListener(KidClothesSecondKillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showShareDialog();
    }
}
