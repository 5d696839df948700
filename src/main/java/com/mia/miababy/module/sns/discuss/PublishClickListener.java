/*
 * Publish handler on the discussion list screen. Users who are not logged in are sent to the login
 * screen, and only logged-in users reach the publish topic screen.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.view.View;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.utils.ActivityNavigator;

final class PublishClickListener implements View.OnClickListener {
    private final SNSDiscussListActivity activity;

    PublishClickListener(SNSDiscussListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(!UserSessionApi.isLoggedIn()) {
            ActivityNavigator.startLoginActivity(activity);
            // Returning here keeps the publish screen from opening on top of the login screen.
            return;
        }

        ActivityNavigator.openPublishTopic(activity);
    }
}
