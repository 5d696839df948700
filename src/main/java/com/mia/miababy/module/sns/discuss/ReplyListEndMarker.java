/*
 * List item added after the last reply so the adapter shows the end-of-list footer.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.model.MYData;

final class ReplyListEndMarker extends MYData {

	final SNSDiscussReplyListActivity activity;

	ReplyListEndMarker(SNSDiscussReplyListActivity activity) {
		this.activity = activity;
	}
}
