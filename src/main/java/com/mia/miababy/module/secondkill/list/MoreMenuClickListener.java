/*
 * Click handler for the header's right button: opens the activity's more menu anchored under that
 * same button.
 */
package com.mia.miababy.module.secondkill.list;

import android.view.View;

final class MoreMenuClickListener implements View.OnClickListener {
    final SecondKillListActivity activity;

    MoreMenuClickListener(SecondKillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreMenu.show(activity.header.getRightButton());
    }
}
