/*
 * Starts a reply to its comment when tapped, after first sending a guest to login with the adapter
 * set as login target. Unlike CommentActionClickListener, it passes the comment even when it is
 * the user's own.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.view.View;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

/**
 * 回复点击事件（回复评论）
 */
final class ReplyClickListener implements View.OnClickListener {

    final SnsDetailAdapter owner;
    final MYComment comment;

    ReplyClickListener(SnsDetailAdapter owner, MYComment comment) {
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
        owner.actionListener.onReply(this.comment);
    }
}
