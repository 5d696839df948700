/*
 * Deletes a comment through the adapter when tapped. A guest is sent to the login page instead,
 * without the login target the reply listeners set.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.view.View;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.utils.ActivityNavigator;

/**
 * 删除点击事件（删除评论）
 */
final class DeleteClickListener implements View.OnClickListener {

    final SnsDetailAdapter owner;
    final MYComment comment;

    DeleteClickListener(SnsDetailAdapter owner, MYComment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        if (!UserSessionApi.isLoggedIn()) {
            ActivityNavigator.openLoginPage(owner.context);
            return;
        }
        owner.deleteComment(this.comment);
    }
}
