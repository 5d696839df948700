/*
 * Handles the server's answer to a reply posted from the reply-list activity. onAlert turns alert
 * codes into dialogs or a toast, onStart makes the send button clickable again, and onData inserts
 * the new comment and hides the input. The comment field holds the reply being answered, or null
 * when the new comment is top-level.
 */
package com.mia.miababy.module.sns.discuss;

import android.widget.Toast;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentSubmitDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.module.sns.publish.other.DialogUtils;

import java.util.ArrayList;

final class ReplyListSubmitCallback extends ApiCallback {
	final SNSDiscussReplyListActivity activity;
	final MYComment comment;

	ReplyListSubmitCallback(SNSDiscussReplyListActivity activity, MYComment comment) {
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		// Codes 1104 and 1112/1113 show an alert dialog only. Every other alert shows a toast and
		// hides the reply input; 1114/1115 first open the bind-mobile confirm dialog.
		if (baseDTO != null && baseDTO.code == 1104) {
			DialogUtils.showAlertDialog(this.activity, baseDTO, R.string.sns_detail_commentLimitTitle);
		} else if (baseDTO != null && (baseDTO.code == 1112 || baseDTO.code == 1113)) {
			DialogUtils.showAlertDialog(this.activity, baseDTO, R.string.sns_detail_commentContentLimitTitle);
		} else {
			if (baseDTO != null && (baseDTO.code == 1114 || baseDTO.code == 1115)) {
				DialogUtils.showConfirmDialog(this.activity, new ReplyListBindPhoneListener(this), baseDTO.alert,
						this.activity.getString(R.string.sns_detail_cancel), this.activity.getString(R.string.sns_detail_comment_bindphone_ok_tip));
			}

			// A null alert shows nothing and leaves the reply input open.
			if (baseDTO != null) {
				Toast.makeText(this.activity, baseDTO.alert, Toast.LENGTH_LONG).show();
				SNSDiscussReplyListActivity.hideReplyInput(this.activity);
			}
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		this.activity.sendButton.setClickable(true);
	}

	@Override
	public final void onData(BaseDTO data) {
		CommentSubmitDto dto = (CommentSubmitDto)data;
		// An answer without comment_info leaves the list and the input unchanged.
		if (dto != null && dto.content != null && dto.content.comment_info != null) {
			// The content view is shown first because the list may still be in its empty state,
			// for example when this is the first reply.
			this.activity.pageLoadingView.showContent();
			MYComment comment = dto.content.comment_info;
			if (this.comment != null) {
				// The parent's count rises locally, for example from 3 to 4, and the new child
				// goes first in its list.
				this.comment.reply_count++;
				if (this.comment.child_comment_list == null) {
					this.comment.child_comment_list = new ArrayList<MYComment>();
				}
				this.comment.child_comment_list.add(0, comment);
			} else {
				// A top-level reply goes to position 0, above every loaded reply.
				this.activity.items.add(0, comment);
			}

			this.activity.adapter.notifyDataSetChanged();
			SNSDiscussReplyListActivity.hideReplyInput(this.activity);
		}
	}
}
