/*
 * Handles the content check request made before publishing. onStart closes the progress dialog and
 * re-enables the publish button, and a successful check moves on to startPublish on the activity.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.uiwidget.MYProgressDialog;

final class ContentCheckCallback extends ApiCallback {

	final PublishReputationActivity activity;
	final MYProgressDialog progressDialog;

	ContentCheckCallback(final PublishReputationActivity activity, final MYProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onStart() {
		progressDialog.dismiss();
		this.activity.publishButton.setEnabled(true);
	}

	@Override
	public void onRequestSuccess(BaseDTO baseDTO) {
		this.activity.startPublish();
	}
}
