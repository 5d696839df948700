package com.mia.miababy.module.channel.kidclothes;

import android.view.View;

/**
 * Share button of the flash-sale list: opens the activity's share dialog.
 */
final class KidClothesSecondKillListClickListener implements View.OnClickListener {

    final KidClothesSecondKillListActivity activity;

    KidClothesSecondKillListClickListener(KidClothesSecondKillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showShareDialog();
    }
}
