/*
 * Reloads the second-kill list on the activity by calling loadSecondKillList when its view is
 * tapped.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.view.View;

final class SecondKillListClickListener implements View.OnClickListener {

    final KidClothesSecondKillListActivity activity;

    SecondKillListClickListener(KidClothesSecondKillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.loadSecondKillList();
    }
}
