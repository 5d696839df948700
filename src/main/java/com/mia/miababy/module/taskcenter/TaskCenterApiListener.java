/*
 * Callback bound to TaskCenterActivity that keeps the base ApiCallback behaviour, except that it
 * turns off error display by returning false from shouldShowError.
 */
package com.mia.miababy.module.taskcenter;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

final class TaskCenterApiListener extends ApiCallback<BaseDTO> {
    private final TaskCenterActivity activity;

    TaskCenterApiListener(TaskCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
