/*
 * Opens the personal space of the user bound at construction, using the reply view's context,
 * whichever view was clicked.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.View;

import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;

final class ReplyUserClickListener implements View.OnClickListener {
    private final SNSDiscussReply reply;
    private final MYUser user;

    ReplyUserClickListener(SNSDiscussReply reply, MYUser user) {
        this.reply = reply;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openUserSpace(reply.getContext(), user);
    }
}
