/*
 * Handles a successful trial application: it broadcasts the trial id, opens the completion screen
 * and finishes the form so back navigation does not return to it.
 */
package com.mia.miababy.module.trial.apply;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.StringWrapper;

import org.greenrobot.eventbus.EventBus;

final class ApplyCallback extends ApiCallback {

    final TrialApplyForProbationActivity activity;

    ApplyCallback(TrialApplyForProbationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.dismissProgressLoading();
        activity.applying = false;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        // Any subscriber for StringWrapper events on the default bus receives this trial id.
        EventBus.getDefault().post(new StringWrapper(activity.trialItem.id));
        ActivityNavigator.openTrialCompleteApplication(activity);
        activity.finish();
    }
}
