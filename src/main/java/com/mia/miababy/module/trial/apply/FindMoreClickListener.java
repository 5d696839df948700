/*
 * Sends the user from the application-complete screen to the trial center when its find-more
 * button is tapped.
 */
package com.mia.miababy.module.trial.apply;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class FindMoreClickListener implements View.OnClickListener {
    final TrialCompleteApplicationActivity activity;

    FindMoreClickListener(TrialCompleteApplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.openTrialCenter(activity);
    }
}
