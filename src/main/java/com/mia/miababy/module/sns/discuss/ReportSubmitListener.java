package com.mia.miababy.module.sns.discuss;

import android.view.View;

/**
 * Forwards a click on whatever view it is set on to the report activity's submitReport.
 */
final class ReportSubmitListener implements View.OnClickListener {
	private final SNSDiscussReportActivity activity;

	ReportSubmitListener(SNSDiscussReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.submitReport();
	}
}
