/*
 * Click handler for a comment's reply button: a signed-out user is sent to the login page after
 * the adapter is registered as the login target, and a signed-in user has the comment handed to
 * the adapter's reply listener.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.view.View;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

final class ReplyCommentClickListener implements View.OnClickListener {
    final SnsDetailAdapter adapter;
    final MYComment comment;
    ReplyCommentClickListener(SnsDetailAdapter adapter, MYComment data) {
        this.adapter = adapter;
        this.comment = data;
    }

    @Override
    public final void onClick(View v) {
        if (!UserSessionApi.isLoggedIn()) {
            EventBusProxy.setLoginTarget(this.adapter);
            ActivityNavigator.openLoginPage(this.adapter.context);
        } else {
            // The tapped comment is passed as the reply target whoever wrote it, unlike the
            // row-click handler that treats the user's own comment differently.
            this.adapter.actionListener.onReply(this.comment);
        }
    }
}
