/*
 * Reply handler for a password change request. When the request starts it re-enables the header
 * button and hides progress. A network error shows a toast, and success asks the user to sign in
 * again through showReloginDialog.
 */
package com.mia.miababy.module.account.edit;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ModifyPasswordCallback extends ApiCallback<BaseDTO> {
    final ModifyPasswordActivity activity;
    ModifyPasswordCallback(ModifyPasswordActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.activity.getIntent();
        this.activity.showReloginDialog();
    }

    @Override
    public final void onStart() {
        this.activity.mHeader.getRightButton().setEnabled(true);
        this.activity.dismissProgressLoading();
    }
}
