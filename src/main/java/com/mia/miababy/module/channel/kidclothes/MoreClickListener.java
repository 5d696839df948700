/*
 * Opens the full second-kill list, using the owning view's context, when the trailing more cell of
 * the strip is tapped.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class MoreClickListener implements View.OnClickListener {

    final SecondKillAdapter adapter;

    MoreClickListener(SecondKillAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openKidClothesSecondKillList(this.adapter.view.getContext());
    }
}
