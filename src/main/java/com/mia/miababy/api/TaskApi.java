package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TaskCenterSignResultDTO;

/**
 * 任务中心: the index, sign-in and task notifications.
 */
public final class TaskApi extends BaseApi {

    /**
     * type tells the sign-in apart: a day's sign-in with its status, 2 a make-up sign-in after a
     * share, 3 the reward view's sign-in.
     */
    public static void signTask(String date, int type, ApiCallback<TaskCenterSignResultDTO> callback) {
        requestWithHost("/task/sign", TaskCenterSignResultDTO.class, callback, new ApiParam("date", date), new ApiParam("type", type));
    }

    public static void finishNotify(String taskId, ApiCallback<BaseDTO> callback) {
        requestWithHost("/task/finishNotify", BaseDTO.class, callback, new ApiParam("task_id", taskId));
    }
}
