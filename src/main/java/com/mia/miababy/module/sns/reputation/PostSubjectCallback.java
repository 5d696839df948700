/*
 * Handles the response to posting a subject from the publish screen. onStart clears the activity's
 * submitting flag and hides the loading indicator. Errors and alerts go to the base callback. On
 * success it posts the item id paired with the new subject id over EventBus, shows a success
 * toast, and two seconds later sends message 0 to the activity's handler.
 */
package com.mia.miababy.module.sns.reputation;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PostSubject;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NamePair;

import org.greenrobot.eventbus.EventBus;

final class PostSubjectCallback extends ApiCallback {

	final PublishReputationActivity activity;

	PostSubjectCallback(PublishReputationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Error and alert show the base toast, as on the plain publish path.
	 */
	@Override
	public void onError(VolleyError error) {
		super.onError(error);
	}

	@Override
	public void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
	}

	@Override
	public void onStart() {
		this.activity.submitting = false;
		this.activity.dismissProgressLoading();
		super.onStart();
	}

	@Override
	public void onRequestSuccess(BaseDTO baseDTO) {
		PostSubject dto = (PostSubject) baseDTO;

		MYSubject subjectInfo = dto.content.subject_info;
		if (null != subjectInfo) {
			// Subscribers get a NamePair of the reviewed item id and the created subject id;
			// without subject info no event is posted, but the toast and message still follow.
			EventBus.getDefault().post(new NamePair(this.activity.itemId, subjectInfo.getId()));
		}
		AppUtils.showToastRes(R.string.sns_reputation_success);
		// The 2000 ms delay matches the plain reputation publish path in
		// PublishReputationCallback.
		this.activity.handler.sendEmptyMessageDelayed(0, 2000);
	}
}
