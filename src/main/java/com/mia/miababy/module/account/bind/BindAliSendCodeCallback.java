package com.mia.miababy.module.account.bind;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

/**
 * A sent code starts the resend countdown; errors and alerts get ApiCallback's own handling.
 */
final class BindAliSendCodeCallback extends ApiCallback<BaseDTO> {

    final BindAliAccountActivity activity;

    BindAliSendCodeCallback(BindAliAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
        activity.startCountDown();
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }
}
