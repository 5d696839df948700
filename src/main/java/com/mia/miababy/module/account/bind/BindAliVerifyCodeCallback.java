/*
 * Takes the reply to a verify code and, when its content holds authorization info, hands that
 * string to the activity to start Alipay authorization; onStart only removes the activity's
 * progress loading.
 */
package com.mia.miababy.module.account.bind;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.AliAccountParamDTO;
import com.mia.miababy.dto.BaseDTO;

/**
 * A correct code returns the authorization info that starts the Alipay authorization.
 */
final class BindAliVerifyCodeCallback extends ApiCallback<AliAccountParamDTO> {

    final BindAliAccountActivity activity;

    BindAliVerifyCodeCallback(BindAliAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
        String authInfo = ((AliAccountParamDTO) baseDto).content;
        // A null or empty content skips authorization silently.
        if (!TextUtils.isEmpty(authInfo)) {
            activity.startAliAuth(authInfo);
        }
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }
}
