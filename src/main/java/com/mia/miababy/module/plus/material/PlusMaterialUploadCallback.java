/*
 * Handles the result of uploading the publish screen's images. Failure hides progress and shows a
 * toast. At least one uploaded image stores the list on the publish params, then creates the
 * material from the edit text, those images and the params' cover image.
 */
package com.mia.miababy.module.plus.material;

import com.mia.miababy.api.KoubeiPublishParams;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.UploadListener;

import java.util.ArrayList;

final class PlusMaterialUploadCallback implements UploadListener {

	private final PlusMaterialPublishActivity activity;
	private final KoubeiPublishParams upload;

	PlusMaterialUploadCallback(PlusMaterialPublishActivity activity, KoubeiPublishParams upload) {
		this.activity = activity;
		this.upload = upload;
	}

	@Override
	public final void onFailure() {
		activity.dismissProgressLoading();
		AppUtils.showToastRes(R.string.sns_reputation_upload_failed);
	}

	@Override
	public final void onSuccess(ArrayList<MYImage> uploadResults) {
		// A null or empty result does nothing: no material is created and progress loading stays
		// shown.
		if(null != uploadResults && uploadResults.size() > 0) {
			upload.imageInfos = uploadResults;
			String content = String.valueOf(activity.contentEdit.getText());
			activity.createMaterial(content, upload.imageInfos, upload.coverImage);
		}
	}
}
