/*
 * Applies the result of a collect or uncollect request to SubjectDetailActivity. It re-enables
 * collectButton when the call starts, copies the server's count and flag into activity.subject,
 * sets the button's selected state, and shows a toast.
 */
package com.mia.miababy.module.sns.detail;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupCollectDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class CollectCallback extends ApiCallback {
	
	final SubjectDetailActivity activity;
	
	CollectCallback(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		super.onStart();
		activity.collectButton.setClickable(true);
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		MYGroupCollectDTO data = (MYGroupCollectDTO) baseDTO;
		if(data != null && data.content != null){
			activity.subject.collect_count = data.content.collected_count;
			// The server sends the flag as an int; only 1 counts as collected.
			activity.subject.collected_by_me = data.content.collected_by_me == 1;
			// Selection follows isFollowByMe(), which is read after the two fields above are
			// written.
			activity.collectButton.setSelected(activity.subject.isFollowByMe());
			
			// A collect shows the server's message only if there is one; an uncollect always shows
			// the fixed cancel text.
			if(activity.subject.collected_by_me){
				if (!TextUtils.isEmpty(data.msg)) {
					AppUtils.showToast(data.msg);
				}
			}else{
				AppUtils.showToastRes(R.string.sns_detail_cancelFollow_success);
			}
		}
	}
}
