/*
 * Handles the server's reply to a third-party login request. An error only shows the network-error
 * toast. A successful reply either opens the bind-account screen, passing the original request
 * parameters on, or finishes the login in ThreeLoginView with the returned user info.
 */
package com.mia.miababy.module.account.login;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ThreeLoginDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.model.ThreeLoginUserInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

final class ThreeLoginCallback extends ApiCallback<ThreeLoginDto> {
    private final ThreeLoginView view;
    private final ThreeLoginParameters parameters;

    ThreeLoginCallback(ThreeLoginView threeLoginView, ThreeLoginParameters threeLoginParameters) {
        this.view = threeLoginView;
        this.parameters = threeLoginParameters;
    }

    @Override
    public void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        ThreeLoginUserInfo threeLoginUserInfo = ((ThreeLoginDto) baseDTO).content;
        // A reply without content ends here with no navigation or message.
        if (threeLoginUserInfo == null) return;

        // The is_bind flag is checked first, so a reply that has both is_bind set and user_info
        // still goes to the bind screen.
        if (threeLoginUserInfo.is_bind) {
            ActivityNavigator.openBindAccount((BaseActivity) this.view.getContext(), this.parameters);
        } else if (threeLoginUserInfo.user_info != null) {
            // When is_bind is false and user_info is null, nothing further happens.
            ThreeLoginView.completeThreeLogin(this.view, threeLoginUserInfo.user_info);
        }
    }

    @Override
    public void onStart() {
        ((BaseActivity) this.view.getContext()).dismissProgressLoading();
    }
}
