package com.mia.miababy.module.sns.detail;

import android.view.View;

/**
 * Clicking the delete control opens the more-actions menu for the adapter's activity.
 */
final class AdapterClickListener implements View.OnClickListener {
	
	private final DetailAdapter adapter;
	
	AdapterClickListener(DetailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		SubjectDetailActivity.showDeleteDialog(adapter.activity);
	}
}
