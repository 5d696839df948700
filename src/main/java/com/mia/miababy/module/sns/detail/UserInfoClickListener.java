/*
 * Handles taps on the "look more" link under the recent articles: a logged-out user is sent to the
 * login page, otherwise the user space of the bound subject's user_info opens.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.view.View;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.utils.ActivityNavigator;

final class UserInfoClickListener
        implements View.OnClickListener {
    final CardDetailRelationView owner;

    UserInfoClickListener(CardDetailRelationView relationView) {
        this.owner = relationView;
    }

    @Override
    public final void onClick(View v) {
        // Login is checked at tap time, so logging in after the view was bound is honoured.
        if (!UserSessionApi.isLoggedIn()) {
            ActivityNavigator.openLoginPage(this.owner.context);
        } else {
            ActivityNavigator.openUserSpace(owner.context, owner.subject.user_info);
        }

    }
}
