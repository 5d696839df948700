package com.mia.miababy.module.channel.kidclothes;

import android.view.View;

/**
 * Share button click. Asks the activity to show its share dialog.
 */
final class SpuShareClickListener implements View.OnClickListener {

    final KidClothesSpuListActivity activity;

    SpuShareClickListener(KidClothesSpuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showShareDialog();
    }
}
