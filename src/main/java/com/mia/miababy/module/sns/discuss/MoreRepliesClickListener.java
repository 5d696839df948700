/*
 * Click handler for the more replies row (view type 8) that opens the full reply list for the
 * activity's current subjectId, using the activity as the context.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class MoreRepliesClickListener implements View.OnClickListener {

	private final DiscussAdapter adapter;

	MoreRepliesClickListener(DiscussAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		ActivityNavigator.openSnsDiscussReplyList(adapter.activity, adapter.activity.subjectId);
	}
}
