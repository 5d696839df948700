/*
 * Shows the reply sort dialog under the reply title row when its sort control reports a result.
 * The dialog is created once, kept on the activity as replyHelper, and sends the user's choice
 * through ReplySortSelectionListener.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.commons.ui.DensityUtil;

final class SortClickListener implements StringCallback {

	private final DiscussAdapter adapter;
	private final ReplyTitleView anchorView;

	SortClickListener(DiscussAdapter adapter, ReplyTitleView anchorView) {
		this.adapter = adapter;
		this.anchorView = anchorView;
	}

	@Override
	public final void onResult(String selectedSort) {
		if (adapter.activity.replyHelper == null) {
			adapter.activity.replyHelper = new ReplySortDialog(adapter.activity);
			adapter.activity.replyHelper.setSortListener(new ReplySortSelectionListener(adapter));
		}
		// Places the dialog 81 dp below the top of the title row and passes the current sort to
		// it.
		adapter.activity.replyHelper.setTopAndSort(anchorView.getTop() + DensityUtil.dpToPx(81.0F), selectedSort);
		adapter.activity.replyHelper.show();
	}
}
