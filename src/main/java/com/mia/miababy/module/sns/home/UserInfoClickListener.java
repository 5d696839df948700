/*
 * Opens the user space of the user shown in a card's user info view when that view is tapped,
 * using the view's own context.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class UserInfoClickListener implements View.OnClickListener {
    final MYGroupCardUserInfoView userInfoView;

    UserInfoClickListener(MYGroupCardUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.openUserSpace(this.userInfoView.getContext(), this.userInfoView.user);
    }
}
