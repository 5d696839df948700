/*
 * Receives the result of uploading the picked pictures. On failure it hides the loading indicator
 * and shows an upload-failed toast; on success it stores the uploaded images in the publish params
 * and submits them.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.miababy.api.KoubeiPublishParams;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.UploadListener;

import java.util.ArrayList;

final class ImageUploadCallback implements UploadListener {

	final PublishReputationActivity activity;
	final KoubeiPublishParams params ;

	ImageUploadCallback(PublishReputationActivity activity, KoubeiPublishParams params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void onFailure() {
		this.activity.dismissProgressLoading();
		AppUtils.showToastRes(R.string.sns_reputation_upload_failed);
	}

	@Override
	public void onSuccess(ArrayList<MYImage> imageInfos) {
		// A null or empty list submits nothing and does not hide the loading indicator, because
		// only onFailure dismisses it.
		if (imageInfos != null && imageInfos.size() > 0) {
			this.params.imageInfos = imageInfos;
			this.activity.submitPublish(this.params);
		}
	}
}
