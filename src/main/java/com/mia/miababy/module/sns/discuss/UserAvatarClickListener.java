/*
 * Click handler for one commenter avatar on a DiscussEnterItemView. Each avatar gets its own
 * instance holding its user, and a tap opens that user's space through the item view's context.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.View;

import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;

final class UserAvatarClickListener implements View.OnClickListener {
    private final DiscussEnterItemView itemView;
    private final MYUser user;

    UserAvatarClickListener(DiscussEnterItemView itemView, MYUser user) {
        this.itemView = itemView;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openUserSpace(itemView.getContext(), user);
    }
}
