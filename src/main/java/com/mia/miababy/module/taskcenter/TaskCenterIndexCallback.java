/*
 * Handles the task center index response for TaskCenterActivity. On data it shows the page
 * content, stops the refresh indicator, stores the content and spreads it into the box view, the
 * sign view and the task list fragment. On error it stops refreshing, then shows the network error
 * page when no data has loaded yet, or falls back to the base error handling otherwise.
 */
package com.mia.miababy.module.taskcenter;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TaskCenterIndexDTO;

final class TaskCenterIndexCallback extends ApiCallback {
    private final TaskCenterActivity activity;

    TaskCenterIndexCallback(TaskCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        this.activity.stopRefreshing();
        if (this.activity.taskCenterInfo == null) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onStart() {}

    @Override
    public final void onData(BaseDTO baseDTO) {
        TaskCenterIndexDTO indexDTO = (TaskCenterIndexDTO)baseDTO;
        this.activity.pageLoadingView.showContent();
        this.activity.stopRefreshing();

        // taskCenterInfo is replaced even when content is null, so a later error then shows the
        // network-error page.
        this.activity.taskCenterInfo = indexDTO.content;

        if (this.activity.taskCenterInfo != null) {
            this.activity.boxView.setData(
                this.activity.taskCenterInfo.reward_info, this.activity.taskCenterInfo.reward_tips, this.activity.taskCenterInfo.finished_task_count);
            this.activity.signView.setData(this.activity.taskCenterInfo.sign_info);
            this.activity.taskListFragment.setTaskGroups(this.activity.taskCenterInfo.task_group_list);
        }
    }
}
