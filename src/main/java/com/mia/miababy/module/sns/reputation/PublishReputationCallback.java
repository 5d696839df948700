/*
 * Handles the reputation publish response. onStart clears the submitting flag and hides the
 * loading indicator. A successful response with issue info shows the issue dialog; otherwise it
 * shows a success toast and sends handler message 0 after two seconds.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReputatonPubDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class PublishReputationCallback extends ApiCallback {

	final PublishReputationActivity activity;

	PublishReputationCallback(PublishReputationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		this.activity.submitting = false;
		this.activity.dismissProgressLoading();
		super.onStart();
	}

	@Override
	public void onRequestSuccess(BaseDTO baseDTO) {
        ReputatonPubDTO dto = (ReputatonPubDTO) baseDTO;
        // When issue info is present the dialog replaces the toast, and no delayed message is sent
        // on that branch.
        if(dto != null && dto.content != null && dto.content.issue_info != null){
            this.activity.showIssueDialog(dto.content.issue_info);
        } else {
            AppUtils.showToastRes(R.string.sns_reputation_success);
            this.activity.handler.sendEmptyMessageDelayed( 0, 2000);
        }
	}
}
