/*
 * On click, builds a share dialog for the activity and shows it, then binds the share data. The
 * activity id and share info are read from the activity at click time, so the dialog gets the
 * latest values.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

/**
 * Opens GrouponSupportShareDialog with the activity's share data.
 */
final class ShareButtonClickListener implements View.OnClickListener {
    final GrouponSupportedUserListActivity activity;

    ShareButtonClickListener(GrouponSupportedUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GrouponSupportShareDialog dialog = new GrouponSupportShareDialog(activity);
        dialog.show();
        dialog.bindShareInfo(activity.activityId, activity.shareInfo);
    }
}
