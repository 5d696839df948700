package com.mia.miababy.module.groupon.detail;

import android.view.View;

/**
 * Any click on the attached view opens the activity's share dialog.
 */
final class GrouponDetailShareClickListener implements View.OnClickListener {

    private final GrouponDetailActivity activity;

    GrouponDetailShareClickListener(GrouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showShareDialog();
    }
}
