/*
 * Click handler that reloads the task center by calling the activity's loadTaskCenter on each tap.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

final class TaskCenterRefreshListener implements View.OnClickListener {
    private final TaskCenterActivity activity;

    TaskCenterRefreshListener(TaskCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.loadTaskCenter();
    }
}
