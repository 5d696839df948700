package com.mia.miababy.module.channel.kidclothes;

import android.view.View;

/**
 * Retry click. Asks the activity to reload its data.
 */
final class SpuRetryClickListener implements View.OnClickListener {

    final KidClothesSpuListActivity activity;

    SpuRetryClickListener(KidClothesSpuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.reloadData();
    }
}
