/*
 * Handles the title bar's right button. A logged-in user goes to the group-buy order list, and
 * anyone else goes to the login page. The check runs on every click, so logging in changes the
 * result without rebuilding the listener.
 */
package com.mia.miababy.module.groupon.category;

import android.content.Context;
import android.view.View;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.utils.ActivityNavigator;

final class MyGrouponClickListener implements View.OnClickListener {

    private final GrouponCategoryActivity activity;

    MyGrouponClickListener(GrouponCategoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserSessionApi.isLoggedIn()) {
            ActivityNavigator.openGrouponOrderList(this.activity);
        } else {
            ActivityNavigator.openLoginPage(this.activity);
        }
    }
}
