/*
 * Listens for the image upload result, the fourth step of submitting. On failure it closes the
 * dialog and shows a toast, leaving the form open. On success it copies the order, product, size
 * and report text from the activity into the publish params. It adds the uploaded image info and
 * every selected tag, then publishes the report with a new dialog that cannot be cancelled.
 * ReportSubmitCallback receives that request's result.
 */
package com.mia.miababy.module.toppick.report;

import com.mia.miababy.api.KoubeiApi;
import com.mia.miababy.api.KoubeiPublishParams;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYTagInfo;
import com.mia.miababy.model.ToppickReportLabelGroup;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.UploadListener;

import java.util.ArrayList;
import java.util.List;

final class PicUploadCallback implements UploadListener {
	final ToppickReportCreateActivity activity;
	final MYProgressDialog progressDialog;
	final KoubeiPublishParams params;

	PicUploadCallback(ToppickReportCreateActivity activity, MYProgressDialog dialog, KoubeiPublishParams task) {
		this.activity = activity;
		progressDialog = dialog;
		params = task;
	}

	@Override
	public void onFailure() {
		progressDialog.dismiss();
		AppUtils.showToastRes(R.string.sns_reputation_upload_failed);
	}

	@Override
	public void onSuccess(ArrayList<MYImage> imageInfos) {
		progressDialog.dismiss();
		params.imageInfos = imageInfos;
		params.orderCode = activity.orderId;
		params.itemId = activity.productId;
		params.itemSize = activity.productSize;
		params.text = activity.reportView.getReportContent();
		// Tags are gathered in group order and then tag order, and only those with isSelected set
		// are kept. For example, groups [A(sel), B] and [C(sel)] give [A, C].
		List<MYTagInfo> labelInfos = new ArrayList<>();
		if (activity.labelGroups != null) {
			for (ToppickReportLabelGroup labelGroup : activity.labelGroups) {
				for (MYTagInfo tag : labelGroup.tags) {
					if (tag.isSelected) {
						labelInfos.add(tag);
					}
				}
			}
		}
		params.selectionLabels = labelInfos;
		// Every report sent from this form uses type "pick" and a fixed score of 5.
		params.type = "pick";
		params.score = 5;
		MYProgressDialog dialog = new MYProgressDialog(activity);
		dialog.setCancelable(false);
		dialog.show();
		KoubeiApi.publishKoubei(params, new ReportSubmitCallback(activity, dialog));
	}
}
