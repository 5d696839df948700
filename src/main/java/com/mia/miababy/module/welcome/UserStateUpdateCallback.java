/*
 * Callback for a user_status update from UserStateGuideActivity. It hides the progress indicator
 * when the request starts and closes the guide once data arrives. For a target status of 2 it
 * opens the due-date setting screen first.
 */
package com.mia.miababy.module.welcome;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.ActivityNavigator;

/* package */final class UserStateUpdateCallback extends ApiCallback<BaseDTO> {

    final UserStateGuideActivity activity;
    /**
     * The status sent in the request, kept to choose what happens after the response.
     */
    final int targetStatus;

    UserStateUpdateCallback(UserStateGuideActivity activity, int targetStatus) {
        this.activity = activity;
        this.targetStatus = targetStatus;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.dismissProgressLoading();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        super.onData(baseDTO);
        // Only status 2 leads to the due-date screen; other values just close the guide.
        if (targetStatus == 2) {
            ActivityNavigator.openSettingDueDateDefault(activity);
        }
        activity.finish();
    }
}
