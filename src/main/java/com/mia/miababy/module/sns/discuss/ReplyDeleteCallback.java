package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BooleanBaseDto;

/**
 * Answer to deleting the row's comment: the row's buttons are enabled again, and once the server
 * confirms, the screen is told to drop the comment.
 */
final class ReplyDeleteCallback extends ApiCallback<BooleanBaseDto> {
	private final SNSDiscussReply reply;

	ReplyDeleteCallback(SNSDiscussReply reply) {
		this.reply = reply;
	}

	@Override
	public final void onStart() {
		super.onStart();
		this.reply.replyButton.setClickable(true);
	}

	@Override
	public final void onData(BooleanBaseDto data) {
		if (this.reply.commentInterface != null) {
			this.reply.commentInterface.onCommentDelete(this.reply.comment);
		}
	}
}
