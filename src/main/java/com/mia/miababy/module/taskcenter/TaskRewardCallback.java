/*
 * Handles the reply to the finish notice that TaskListItemView sends for special_type 1 tasks. It
 * keeps the row view and turns off error display by returning false from shouldShowError.
 */
package com.mia.miababy.module.taskcenter;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

final class TaskRewardCallback extends ApiCallback<BaseDTO> {

    final TaskListItemView itemView;

    TaskRewardCallback(TaskListItemView taskListItemView) {
        itemView = taskListItemView;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

}
