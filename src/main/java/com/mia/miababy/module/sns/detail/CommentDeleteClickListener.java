/*
 * Click handler for a comment's delete control: a logged-out user is sent to the login page using
 * the adapter's context, otherwise the held comment is handed to the adapter's deleteComment.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.view.View;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.utils.ActivityNavigator;

final class CommentDeleteClickListener implements View.OnClickListener {
    final SnsDetailAdapter host;
    final MYComment comment;

    CommentDeleteClickListener(SnsDetailAdapter host, MYComment comment) {
        this.host = host;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        if (!UserSessionApi.isLoggedIn()) {
            ActivityNavigator.openLoginPage(host.context);
        } else {
            host.deleteComment(this.comment);
        }
    }
}
