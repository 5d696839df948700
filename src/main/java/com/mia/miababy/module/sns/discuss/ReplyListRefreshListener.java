/*
 * Calls the activity's reloadReplies whenever the pull-to-refresh list reports a refresh, so
 * pulling down reloads the replies.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ReplyListRefreshListener implements PullToRefreshBase.OnRefreshListener {

	private final SNSDiscussReplyListActivity activity;

	ReplyListRefreshListener(SNSDiscussReplyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		this.activity.reloadReplies();
	}
}
