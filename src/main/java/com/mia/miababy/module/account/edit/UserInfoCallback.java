/*
 * Reply handler for the profile load that ModifyPersonInfoActivity starts in loadUserInfo. Errors
 * and alerts switch the page to its network error view, and the retry there calls loadUserInfo
 * again. When the request starts, the content view is shown. On data the reply is cast to
 * UserInfo, the save button is enabled, and the user is stored and rendered.
 */
package com.mia.miababy.module.account.edit;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;

final class UserInfoCallback extends ApiCallback {
    final ModifyPersonInfoActivity activity;
    UserInfoCallback(ModifyPersonInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onError(VolleyError error) {
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onStart() {
        this.activity.pageLoadingView.showContent();
    }

    @Override
    public final void onData(BaseDTO dto) {
        UserInfo userInfo = (UserInfo) dto;
        this.activity.mHeader.getRightButton().setEnabled(true);
        this.activity.user = userInfo.user;
        this.activity.showUserInfo();
    }
}
