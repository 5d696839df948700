/*
 * Opens the user's space for a tapped avatar. The MYUser is read from the avatar's tag at click
 * time, and an avatar without a user tag does nothing.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;

final class UserAvatarClickListener implements View.OnClickListener {
    final SupportUserDialog owner;
    final SimpleDraweeView avatarView;

    UserAvatarClickListener(SupportUserDialog owner, SimpleDraweeView avatarView) {
        this.owner = owner;
        this.avatarView = avatarView;
    }

    @Override
    public final void onClick(View view) {
        MYUser user = (MYUser) this.avatarView.getTag();
        if (user != null) {
            ActivityNavigator.openUserSpace(this.owner.getContext(), user);
        }
    }
}
