/*
 * Handles a reply submitted from the reply-detail screen. Some alert codes open a dialog titled by
 * the matching string resource; the rest show the alert text as a toast and close the input. On
 * success the new reply is inserted into the activity's items at lastSeenIndex. The reply count in
 * the title and counter goes up by one, and the list scrolls to the start of the replies.
 */
package com.mia.miababy.module.sns.discuss;

import android.widget.Toast;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentSubmitDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.module.sns.publish.other.DialogUtils;

final class ReplySubmitCallback extends ApiCallback {
    final SNSDiscussReplyDetailActivity activity;

    ReplySubmitCallback(SNSDiscussReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAlert(BaseDTO data) {
        if (data != null && data.code == 1104) {
            DialogUtils.showAlertDialog(this.activity, data, R.string.sns_detail_commentLimitTitle);
        } else if (data != null && (data.code == 1112 || data.code == 1113)) {
            DialogUtils.showAlertDialog(this.activity, data, R.string.sns_detail_commentContentLimitTitle);
        } else {
            // These codes first show a confirm dialog with a bind-phone button, then fall through
            // to the toast below.
            if (data != null && (data.code == 1114 || data.code == 1115)) {
                DialogUtils.showConfirmDialog(this.activity, new ReplyBindPhoneListener(this), data.alert, this.activity.getString(R.string.sns_detail_cancel), this.activity.getString(R.string.sns_detail_comment_bindphone_ok_tip));
            }
            if (data != null) {
                Toast.makeText(this.activity, data.alert, Toast.LENGTH_LONG).show();
                SNSDiscussReplyDetailActivity.hideReplyInput(this.activity);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Re-enables the send button before the result is handled.
        this.activity.sendButton.setClickable(true);
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CommentSubmitDto dto = (CommentSubmitDto) baseDTO;
        if (dto != null && dto.content != null && dto.content.comment_info != null) {
            MYComment comment = dto.content.comment_info;

            // 更新主贴的回复数量
            this.activity.comment.reply_count++;

            this.activity.header.getTitleTextView().setText(this.activity.comment.reply_count + "条回复");
            this.activity.replyNumView.setText(String.valueOf(this.activity.comment.reply_count));

            // A lastSeenIndex of 0 means there is no title row yet. Item 0 is assumed to be the
            // main comment, so the title goes to index 1 and the reply to index 2.
            if (this.activity.lastSeenIndex == 0) {
                // 回复数据为0条的时候需要插入回复头部
                this.activity.items.add(1, new ReplyTitleData(this.activity.comment));
                this.activity.lastSeenIndex = 2;
                this.activity.items.add(2, comment);
            } else {
                // lastSeenIndex is not advanced, so each new reply lands above the previous one.
                // With comment, title, r1 and an index of 2, r2 gives comment, title, r2, r1.
                this.activity.items.add(this.activity.lastSeenIndex, comment);
            }
            this.activity.adapter.notifyDataSetChanged();

            this.activity.inputComment.setText("");
            SNSDiscussReplyDetailActivity.hideReplyInput(this.activity);
            SNSDiscussReplyDetailActivity.scrollToReplyStart(this.activity);
        }
    }
}
