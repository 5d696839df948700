/*
 * Reply handler that differs from ModifyPasswordCallback only on success, where it simply closes
 * the password screen. When the request starts it re-enables the header button and hides progress.
 * A network error only shows a toast and leaves the screen open.
 */
package com.mia.miababy.module.account.edit;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ModifyPasswordExitCallback extends ApiCallback<BaseDTO> {
    final ModifyPasswordActivity activity;
    ModifyPasswordExitCallback(ModifyPasswordActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.activity.finish();
    }

    @Override
    public final void onStart() {
        this.activity.mHeader.getRightButton().setEnabled(true);
        this.activity.dismissProgressLoading();
    }
}
