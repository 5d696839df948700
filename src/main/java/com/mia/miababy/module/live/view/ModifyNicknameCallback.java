/*
 * The API callback for the nickname request started in LiveModifyNicknameDialog. It dismisses the
 * progress dialog in onStart, writes any server alert into the dialog's errorView, and on success
 * closes the dialog and shows a success toast.
 */
package com.mia.miababy.module.live.view;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;

final class ModifyNicknameCallback extends ApiCallback {

	final LiveModifyNicknameDialog nicknameDialog;

	final MYProgressDialog progress;

	ModifyNicknameCallback(LiveModifyNicknameDialog nicknameDialog, MYProgressDialog progress) {
		this.nicknameDialog = nicknameDialog;
		this.progress = progress;
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		if (baseDTO != null) {
			nicknameDialog.errorView.setText(baseDTO.alert);
			// An empty alert leaves the error view INVISIBLE, so it keeps its space in the layout.
			nicknameDialog.errorView.setVisibility(TextUtils.isEmpty(baseDTO.alert) ? View.INVISIBLE : View.VISIBLE);
		}
	}

	@Override
	public final void onStart() {
		progress.dismiss();
	}

	@Override
	public final void onSuccess(BaseDTO result) {
		nicknameDialog.dismiss();
		AppUtils.showToastRes(R.string.live_modify_nickname_dialog_modify_success);
	}
}
