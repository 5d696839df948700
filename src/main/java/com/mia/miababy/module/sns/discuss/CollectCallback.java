/*
 * Handles the answer to a collect request for the subject shown in SNSDiscussDetailActivity,
 * writing the new count and collected state back onto activity.subject and reselecting the collect
 * button to match.
 */
package com.mia.miababy.module.sns.discuss;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupCollectDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class CollectCallback extends ApiCallback {

	private final SNSDiscussDetailActivity activity;

	CollectCallback(SNSDiscussDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		super.onStart();
		// The collect button is made clickable again when the answer arrives.
		activity.collectButton.setClickable(true);
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		MYGroupCollectDTO result = (MYGroupCollectDTO) baseDTO;
		// A null DTO or content leaves the subject and the button untouched and shows no toast.
		if (result != null && result.content != null) {
			activity.subject.collect_count = result.content.collected_count;
			// The server sends the flag as a number, and only 1 counts as collected.
			activity.subject.collected_by_me = result.content.collected_by_me == 1;
			activity.collectButton.setSelected(activity.subject.isFollowByMe());
			// Collecting shows the server's message only when there is one; uncollecting shows the
			// fixed cancel string whether or not a message came back.
			if (activity.subject.collected_by_me) {
				if (!TextUtils.isEmpty(result.msg)) {
					AppUtils.showToast(result.msg);
				}
			} else {
				AppUtils.showToastRes(R.string.sns_detail_cancelFollow_success);
			}
		}
	}
}
