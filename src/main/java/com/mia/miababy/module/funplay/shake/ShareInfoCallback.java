/*
 * Handles the share info request. On success it stores the info on the activity before opening the
 * share dialog, so each share handler can read it. It closes the loading indicator in
 * onRequestFinish.
 */
package com.mia.miababy.module.funplay.shake;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShareInfo;
import com.mia.miababy.uiwidget.ShareDialog;

final class ShareInfoCallback extends ApiCallback<ShareInfo> {
	final ShakeActivity activity;

	ShareInfoCallback(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final boolean shouldShowError() {
		return true;
	}

	@Override
	public final void onSuccess(BaseDTO dto) {
		activity.shareInfo = ((ShareInfo) dto).shareInfo;
		new ShareDialog(activity).setOnShareClickListener(activity).show();
	}

	@Override
	public final void onRequestFinish() {
		activity.dismissProgressLoading();
	}
}
