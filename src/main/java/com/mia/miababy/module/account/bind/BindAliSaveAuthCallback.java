/*
 * Handles the server's reply to saving the Alipay authorization: on success it opens the Alipay
 * account screen with the activity's phone and finishes the bind activity.
 */
package com.mia.miababy.module.account.bind;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.AliAccountDTO;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.ActivityNavigator;

/**
 * Once the authorization is saved the success screen replaces this one.
 */
final class BindAliSaveAuthCallback extends ApiCallback<AliAccountDTO> {

    final BindAliAccountActivity activity;

    BindAliSaveAuthCallback(BindAliAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
        ActivityNavigator.toAlipayAccount(activity, activity.phone);
        activity.finish();
    }

    @Override
    public final void onStart() {
        // Hides the progress that BindAliCodeHandler showed before calling saveAlipayAuthInfo.
        activity.dismissProgressLoading();
    }
}
