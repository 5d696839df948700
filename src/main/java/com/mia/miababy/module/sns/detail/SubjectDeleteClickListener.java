/*
 * Opens the delete dialog for the activity's subject when the delete button, which is shown only
 * to the author, is tapped.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

final class SubjectDeleteClickListener implements View.OnClickListener {
	
	private final DetailAdapter adapter;
	
	SubjectDeleteClickListener(DetailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		SubjectDetailActivity.showDeleteDialog(adapter.activity);
	}
}
