/*
 * Opens the comment sort dialog when the sort control on the comment title row is tapped.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.module.sns.discuss.ReplySortDialog;
import com.mia.miababy.module.sns.discuss.ReplyTitleView;
import com.mia.miababy.module.sns.discuss.StringCallback;

final class CommentSortClickListener implements StringCallback {
	private final DetailAdapter adapter;
	private final ReplyTitleView discussView;
	
	CommentSortClickListener(DetailAdapter adapter, ReplyTitleView discussView) {
		this.adapter = adapter;
		this.discussView = discussView;
	}

	@Override
	public final void onResult(String name) {
		// The dialog is created once and stored on the activity, so later taps reuse it and its
		// sort listener.
		if(adapter.activity.discussCard == null) {
        	adapter.activity.discussCard = new ReplySortDialog(adapter.activity);
        	adapter.activity.discussCard.setSortListener(new CommentSortSelectionListener(adapter));
		}
    	// The dialog is placed 81dp below the title row's current top, and the chosen name is
    	// passed in.
    	adapter.activity.discussCard.setTopAndSort(discussView.getTop() + DensityUtil.dip2px(81), name);
    	adapter.activity.discussCard.show();
	}
}
