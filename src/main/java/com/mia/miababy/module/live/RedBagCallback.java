/*
 * Handles the red-bag grab request for a room. Success and alert both clear the stored red-bag id
 * and hide the red-bag view. Each then shows a result dialog, with the won amount or with the
 * failure alert.
 */
package com.mia.miababy.module.live;

import android.view.View;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LiveGetRedBagDTO;
import com.mia.miababy.module.live.view.LiveRedBagResultDialog;

final class RedBagCallback extends ApiCallback {

	final RoomActivity activity;

	RedBagCallback(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	protected boolean shouldShowError() {
		return false;
	}

	@Override
	public void onAlert(BaseDTO dto) {
		RoomActivity.clearRedBagId(this.activity);
		this.activity.redBagView.setVisibility(View.INVISIBLE);
		// INVISIBLE keeps the view's layout space; the dialog is skipped once the activity is
		// finishing.
		if (!this.activity.isFinishing()) {
			new LiveRedBagResultDialog(this.activity).setFailMessage(dto.alert).show();
		}
	}

	@Override
	public void onStart() {
		this.activity.redBagView.setEnabled(true);
	}

	@Override
	public void onData(BaseDTO dto) {
		LiveGetRedBagDTO data = (LiveGetRedBagDTO) dto;
		RoomActivity.clearRedBagId(this.activity);
		this.activity.redBagView.setVisibility(View.INVISIBLE);
		if (!this.activity.isFinishing()) {
			new LiveRedBagResultDialog(this.activity).setSuccessMessage(data.tip.format, data.tip.amount).show();
		}
	}
}
