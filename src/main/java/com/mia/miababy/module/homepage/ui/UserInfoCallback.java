/*
 * Receives the user-detail response for MyMiaFragment. onStart ends the pull-to-refresh and
 * progress indicators. A returned user is cached and logged into the session before being shown.
 * An error shows a network toast and falls back to the session's current user.
 */
package com.mia.miababy.module.homepage.ui;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserDetailDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DataCache;

final class UserInfoCallback extends ApiCallback {

    final MyMiaFragment fragment;

    UserInfoCallback(MyMiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
        this.fragment.updateUserInfo(UserSessionApi.getLoggedInUser());
    }

    @Override
    public final void onStart() {
        if(this.fragment.getActivity() != null) {
            ((BaseActivity)this.fragment.getActivity()).dismissProgressLoading();
        }
        this.fragment.listView.onRefreshComplete();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        UserDetailDTO dto = (UserDetailDTO) baseDTO;
        // A response without a user changes nothing.
        if(dto != null && dto.user != null) {
            DataCache.cacheUser(dto.user);
            UserSessionApi.login(dto.user);
            this.fragment.updateUserInfo(dto.user);

            // Set after updateUserInfo; the title uses it the next time updateTitleAlpha runs at
            // full opacity.
            this.fragment.userName = dto.user.nickname;
        }
    }
}
