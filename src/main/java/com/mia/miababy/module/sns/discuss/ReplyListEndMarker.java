package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.model.MYData;

/**
 * Tail item that ReplyListAdapter renders as the end-of-list footer.
 */
final class ReplyListEndMarker extends MYData {

	final SNSDiscussReplyListActivity activity;

	private ReplyListEndMarker(SNSDiscussReplyListActivity activity) {
		this.activity = activity;
	}

	ReplyListEndMarker(SNSDiscussReplyListActivity activity, byte ignored) {
		this(activity);
	}
}
