/*
 * Handles the reply to a reset-code request for the mobile number. On success it opens the SMS
 * reset screen with the activity's ResetMethods and a null e-mail. On a network error it shows a
 * toast, and onStart dismisses the activity's loading indicator.
 */
package com.mia.miababy.module.account.reset;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

final class MobileCheckCallback extends ApiCallback<BaseDTO> {
    final ResetPasswordMethodsActivity activity;

    MobileCheckCallback(ResetPasswordMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        ActivityNavigator.openResetPasswordMobileEmail(this.activity, this.activity.resetMethods, null);
    }

    @Override
    public final void onStart() {
        this.activity.dismissProgressLoading();
    }
}
