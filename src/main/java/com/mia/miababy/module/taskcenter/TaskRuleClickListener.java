/*
 * When tapped, opens the task rule link through ActivityNavigator, using the task_rule field of
 * the activity's loaded task center info.
 */
package com.mia.miababy.module.taskcenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class TaskRuleClickListener implements View.OnClickListener {
    private final TaskCenterActivity activity;

    TaskRuleClickListener(TaskCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens before the index has loaded or when the rule is empty.
        if (this.activity.taskCenterInfo != null && !TextUtils.isEmpty(this.activity.taskCenterInfo.task_rule)) {
            ActivityNavigator.openUrlOrScheme(this.activity, this.activity.taskCenterInfo.task_rule);
        }
    }
}
