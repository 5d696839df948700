/*
 * Callback for the due-date update sent from UserStateGuideActivity.onActivityResult; it hides the
 * progress indicator when the request starts and closes the guide once data arrives.
 */
package com.mia.miababy.module.welcome;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

/* package */final class UserStateFinishCallback extends ApiCallback<BaseDTO> {

    final UserStateGuideActivity activity;

    UserStateFinishCallback(UserStateGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Hides the indicator shown in onActivityResult as soon as the request starts, not when it
        // completes.
        activity.dismissProgressLoading();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        super.onData(baseDTO);
        // Finishes only on data, so if no data arrives the user stays on the state screen.
        activity.finish();
    }
}
