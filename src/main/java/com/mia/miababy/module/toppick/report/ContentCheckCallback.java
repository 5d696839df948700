/*
 * Handles the reply to the sensitive-word check on the report text, the second step of submitting.
 * When the request starts, it closes the activity's progress dialog and turns the submit button
 * back on. On success it takes the chosen images from the form and starts an ImageCompressTask
 * with a fresh dialog that cannot be cancelled.
 */
package com.mia.miababy.module.toppick.report;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.uiwidget.MYProgressDialog;

import java.util.List;

final class ContentCheckCallback extends ApiCallback {
	final ToppickReportCreateActivity activity;
	final MYProgressDialog progressDialog;

	ContentCheckCallback(ToppickReportCreateActivity activity, MYProgressDialog dialog) {
		this.activity = activity;
		progressDialog = dialog;
	}

	@Override
	public final void onStart() {
		progressDialog.dismiss();
		activity.setSubmitEnabled(true);
	}

	@Override
	public final void onRequestSuccess(BaseDTO baseDTO) {
		// The list object is handed to the task, which writes each file's compressedPath into
		// these same objects.
		List<LocalMediaFile> imageFiles = activity.reportView.getReportImageList();
		MYProgressDialog dialog = new MYProgressDialog(activity);
		dialog.setCancelable(false);
		dialog.setMessage(activity.getString(R.string.pubish_commit_tip));
		ImageCompressTask task = new ImageCompressTask(activity, dialog);
		task.execute(imageFiles);
	}
}
