/*
 * Handles the server's answer to a comment posted from the discussion detail activity. onAlert
 * turns alert codes into dialogs or a toast, onStart makes the send button clickable again, and
 * onData raises the subject's comment count, inserts the new comment and refreshes the list. The
 * comment field holds the parent being replied to, or null when the reply is to the subject
 * itself.
 */
package com.mia.miababy.module.sns.discuss;

import android.widget.Toast;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentSubmitDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.publish.other.DialogUtils;

import java.util.ArrayList;

final class ReplyDetailSubmitCallback extends ApiCallback {
	final SNSDiscussDetailActivity activity;
	final MYComment comment;

	ReplyDetailSubmitCallback(SNSDiscussDetailActivity activity, MYComment comment) {
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		// Codes are handled as in the reply list: 1104 and 1112/1113 show an alert only. Other
		// alerts toast and hide the comment input; 1114/1115 first open the bind-mobile confirm dialog.
		if (baseDTO != null && baseDTO.code == 1104) {
			DialogUtils.showAlertDialog(this.activity, baseDTO, R.string.sns_detail_commentLimitTitle);
		} else if (baseDTO != null && (baseDTO.code == 1112 || baseDTO.code == 1113)) {
			DialogUtils.showAlertDialog(this.activity, baseDTO, R.string.sns_detail_commentContentLimitTitle);
		} else {
			if (baseDTO != null && (baseDTO.code == 1114 || baseDTO.code == 1115)) {
				DialogUtils.showConfirmDialog(this.activity, new ReplyDetailBindPhoneListener(this), baseDTO.alert,
						this.activity.getString(R.string.sns_detail_cancel), this.activity.getString(R.string.sns_detail_comment_bindphone_ok_tip));
			}

			// A null alert shows nothing and leaves the comment input open.
			if (baseDTO != null) {
				Toast.makeText(this.activity, baseDTO.alert, Toast.LENGTH_LONG).show();
				this.activity.toggleCommentInput(false);
			}
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Restores the send button's clickability as soon as the request callback starts.
		this.activity.sendReplyButton.setClickable(true);
	}

	@Override
	public final void onData(BaseDTO data) {
		CommentSubmitDto dto = (CommentSubmitDto)data;
		// An answer without comment_info changes nothing: the count, the list and the input all
		// stay as they are.
		if (dto != null && dto.content != null && dto.content.comment_info != null) {
			MYComment comment = dto.content.comment_info;
			MYSubject subject = this.activity.subject;
			// The count is raised locally instead of being fetched again, so 12 becomes 13 and
			// replyNum shows "13".
			subject.comment_count = subject.comment_count + 1;
			this.activity.replyNum.setText(String.valueOf(this.activity.subject.comment_count));

			// A nested reply goes first in the parent's children. A top-level reply is wrapped in
			// a one-item list for mergeComments.
			if (this.comment != null) {
				if (this.comment.child_comment_list == null) {
					this.comment.child_comment_list = new ArrayList<MYComment>();
				}

				// Index 0 puts the newest child reply ahead of the earlier ones.
				this.comment.child_comment_list.add(0, comment);
			} else {
				ArrayList<MYData> comments = new ArrayList<MYData>();
				comments.add(comment);
				this.activity.mergeComments(false, false, comments);
			}

			// A full refresh is needed because the parent's child list was changed in place, and
			// rows only read it when they are bound.
			this.activity.adapter.notifyDataSetChanged();
			this.activity.toggleCommentInput(false);
		}
	}
}
