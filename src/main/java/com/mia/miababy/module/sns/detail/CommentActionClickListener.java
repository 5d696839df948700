/*
 * Handles a tap on a comment. A guest is sent to login, with the adapter registered as login
 * target. A logged-in user triggers the adapter's reply callback with the comment, or with null
 * when the comment is their own.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.view.View;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

/**
 * 评论点击事件（点评论）
 */
final class CommentActionClickListener implements View.OnClickListener {

    final SnsDetailAdapter owner;
    final MYComment comment;

    CommentActionClickListener(SnsDetailAdapter owner, MYComment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        if (!UserSessionApi.isLoggedIn()) {
            EventBusProxy.setLoginTarget(owner);
            ActivityNavigator.openLoginPage(owner.context);
            return;
        }

        // A comment with no author or no author id is ignored.
        if (this.comment.comment_user != null && this.comment.comment_user.id != null) {
            if (!this.comment.comment_user.id.equals(
                    UserSessionApi.getCurrentUserId())) {
                owner.actionListener.onReply(this.comment);
            } else {
                owner.actionListener.onReply(null);
            }
        }
    }
}
