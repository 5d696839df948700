/*
 * A click starts the navigation through ActivityNavigator, taking the context from the header view
 * it was built with and the user id from the current session.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.utils.ActivityNavigator;

/**
 * Opens the follower list of the logged-in user.
 */
final class FollowersClickListener implements View.OnClickListener {
    final GroupAttentionHeaderView headerView;

    FollowersClickListener(GroupAttentionHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.openFansFollowAsFollowers(headerView.getContext(), UserSessionApi.getCurrentUserId());
    }
}
