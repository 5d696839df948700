/*
 * Routes the header's left button by login state: the login page when logged out, the settings
 * page when logged in.
 */
package com.mia.miababy.module.homepage.ui;

import android.content.Context;
import android.view.View;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.utils.ActivityNavigator;

final class MyMiaLeftClickListener implements View.OnClickListener {

    final MyMiaFragment fragment;

    MyMiaLeftClickListener(MyMiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!UserSessionApi.isLoggedIn()){
            ActivityNavigator.openLoginPage(this.fragment.getActivity());
        }else{
            ActivityNavigator.openSetting(this.fragment.getActivity());
        }
    }
}
