package com.mia.miababy.module.taskcenter;

import android.view.View;

/**
 * The header's share icon: opens the share dialog with type 0, so a successful share sends no task
 * request.
 */
final class TaskCenterShareClickListener implements View.OnClickListener {
    private final TaskCenterActivity activity;

    TaskCenterShareClickListener(TaskCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showShareDialog(0);
    }
}
