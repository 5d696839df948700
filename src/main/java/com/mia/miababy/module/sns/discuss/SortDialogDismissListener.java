package com.mia.miababy.module.sns.discuss;

import android.view.View;

/**
 * Closes the sort dialog on click; ReplySortDialog sets it on its root area, around the options.
 */
final class SortDialogDismissListener implements View.OnClickListener {
	private final ReplySortDialog dialog;

	SortDialogDismissListener(ReplySortDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
