/*
 * Loads the profile owner for the user space screen. The returned user is stored on the activity,
 * bound to the header view and used to refresh the follow button, and then the page content is
 * shown.
 */
package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class UserInfoCallback extends ApiCallback {
    final UserSpaceActivity activity;

    UserInfoCallback(UserSpaceActivity userSpaceActivity) {
        this.activity = userSpaceActivity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        UserSpaceActivity.resetLoading(this.activity);
    }

    @Override
    protected final boolean shouldShowError() {
        // The base class's error display is turned off; onError below chooses between a full-page
        // error and a toast.
        return false;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        // With no user loaded there is nothing to show, so the whole page switches to the network
        // error view. Otherwise the loaded page stays and only a toast appears.
        if (this.activity.user == null) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        UserInfo userInfo = (UserInfo) baseDTO;
        if (userInfo != null) {
            this.activity.user = userInfo.user;
            this.activity.headerView.bindUser(this.activity.user);
            UserSpaceActivity.updateFollowButton(this.activity);
        }
        // Content is shown even when the response is null, leaving any earlier user in place.
        this.activity.pageLoadingView.showContent();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }
}
