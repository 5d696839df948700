/*
 * Handles the title bar's right button. A logged-out user goes to the login page and a logged-in
 * user to the personal trial center; the early return ensures only one of them opens.
 */
package com.mia.miababy.module.trial.center;

import android.content.Context;
import android.view.View;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.utils.ActivityNavigator;

final class TrialPersonalClickListener implements View.OnClickListener {
    private final TrialCenterActivity activity;

    TrialPersonalClickListener(TrialCenterActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        if (!UserSessionApi.isLoggedIn()) {
            ActivityNavigator.openLoginPage(activity);
            return;
        }
        ActivityNavigator.openMyTrialCenter(activity);
    }
}
