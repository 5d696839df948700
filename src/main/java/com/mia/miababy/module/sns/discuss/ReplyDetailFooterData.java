/*
 * Marker item that makes the detail adapter show a ReplyMoreView footer row.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.model.MYData;

final class ReplyDetailFooterData extends MYData {

	final SNSDiscussReplyDetailActivity activity;

	ReplyDetailFooterData(SNSDiscussReplyDetailActivity activity) {
		this.activity = activity;
	}
}
