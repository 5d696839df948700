/*
 * Closes RedBagInfoActivty when its header's left button is clicked.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.View;

final class RedBagInfoBackClickListener implements View.OnClickListener {
    final RedBagInfoActivty activity;

    RedBagInfoBackClickListener(RedBagInfoActivty redBagInfoActivty) {
        this.activity = redBagInfoActivty;
    }

    @Override
    public final void onClick(View view) {
        // The button is disabled first so further taps cannot call finish again while the activity
        // closes.
        this.activity.header.getLeftButton().setEnabled(false);
        this.activity.finish();
    }
}
