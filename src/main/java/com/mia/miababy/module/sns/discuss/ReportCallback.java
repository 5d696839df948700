/*
 * When a report succeeds, shows a short success toast and closes the report activity; a null or
 * failed answer leaves the screen open.
 */
package com.mia.miababy.module.sns.discuss;

import android.widget.Toast;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

final class ReportCallback extends ApiCallback<BaseDTO> {
	final SNSDiscussReportActivity activity;

	ReportCallback(SNSDiscussReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseDTO data) {
		if (data != null && data.isSucceeded()) {
			Toast.makeText(this.activity, "举报成功", Toast.LENGTH_SHORT).show();
			this.activity.finish();
		}
	}
}
