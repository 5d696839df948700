/*
 * Click handler that opens the reply list for the adapter's activity; subjectId is read at click
 * time, not stored, so the current value is used.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

/**
 * Opens the full reply list for the activity's subjectId.
 */
final class MoreCommentsClickListener implements View.OnClickListener {
	private final DetailAdapter adapter;
	
	MoreCommentsClickListener(DetailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.openSnsDiscussReplyList(adapter.activity, adapter.activity.subjectId);
	}
}
