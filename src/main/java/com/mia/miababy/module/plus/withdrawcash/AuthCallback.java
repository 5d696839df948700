/*
 * Handles the real-name verification reply for the dialog behind AuthSubmitListener. An error only
 * shows a toast and leaves the dialog open. Success shows a toast, notifies the dialog's
 * AuthSuccessListener if one was set, and dismisses the dialog.
 */
package com.mia.miababy.module.plus.withdrawcash;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class  AuthCallback extends ApiCallback<BaseDTO> {

	final AuthSubmitListener submitListener;
	AuthCallback(AuthSubmitListener submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onSuccess(BaseDTO dto) {
		super.onSuccess(dto);
		AppUtils.showToastRes(R.string.plus_auth_commit_success);
		// The listener is optional, because setAuthListener may never have been called.
		if (this.submitListener.dialog.authListener != null) {
			this.submitListener.dialog.authListener.onAuthSuccess();
		}
		this.submitListener.dialog.dismiss();
	}
}
