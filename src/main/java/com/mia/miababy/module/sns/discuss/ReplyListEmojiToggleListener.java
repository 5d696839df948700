/*
 * Hides the reply-list activity's emoji popup whenever the watched compound button changes state,
 * whether it becomes checked or unchecked.
 */
package com.mia.miababy.module.sns.discuss;

import android.widget.CompoundButton;

final class ReplyListEmojiToggleListener implements CompoundButton.OnCheckedChangeListener {

	private final SNSDiscussReplyListActivity activity;

	ReplyListEmojiToggleListener(SNSDiscussReplyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.activity.hideEmojiPopup();
	}
}
