/*
 * Handles the version check request from VersionCheckClickListener. Success either opens
 * AppUpdater's dialog or tells the user the app is current. Errors and alerts become toasts.
 * onStart makes the update button clickable again.
 */
package com.mia.miababy.module.setting;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.VersionInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class VersionCheckCallback extends ApiCallback<VersionInfo> {
	final VersionCheckClickListener listener;

	VersionCheckCallback(VersionCheckClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onError(VolleyError error) {
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public void onSuccess(BaseDTO baseDTO) {
		super.onSuccess(baseDTO);
		VersionInfo dto = (VersionInfo) baseDTO;
		// The update dialog appears only when a version exists and hasUpdate is true. Otherwise,
		// including a null response, the latest-version tip is shown.
		if (dto != null && dto.version != null && dto.version.hasUpdate()) {
			new AppUpdater(this.listener.activity, dto.version).showUpdateDialog();
		} else {
			AppUtils.showToastRes(R.string.version_last_tip);
		}
	}

	@Override
	public void onAlert(BaseDTO dto) {
		// Shows the server's alert text directly as a toast.
		AppUtils.showToast(dto.alert);
	}

	@Override
	public void onStart() {
		// 重新恢复点击
		this.listener.activity.updateButton.setClickable(true);
	}
}
