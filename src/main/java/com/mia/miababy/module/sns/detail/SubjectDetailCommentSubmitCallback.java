/*
 * Handles the server's answer to a comment or reply sent from the post detail screen. onAlert
 * turns an error answer into a dialog or toast chosen by its code, and onStart makes the send
 * button clickable again. onData counts the new comment and puts it either into the loaded comment
 * list or at the head of the parent's replies, then redraws the adapter and hides the input.
 */
package com.mia.miababy.module.sns.detail;

import android.widget.Toast;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentSubmitDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.sns.publish.other.DialogUtils;

import java.util.ArrayList;

/**
 * Result of a comment or reply sent from the post detail (SubjectDetailActivity).
 * CommentSubmitCallback serves the all-comments list and CardDetailsCommentSubmitCallback the card
 * details.
 */
final class SubjectDetailCommentSubmitCallback extends ApiCallback {
    final SubjectDetailActivity activity;
    /**
     * Null for a top-level comment; otherwise the comment being replied to, whose child list
     * onData changes.
     */
    final MYComment parentComment;

    SubjectDetailCommentSubmitCallback(SubjectDetailActivity subjectDetailActivity, MYComment parentComment) {
        this.activity = subjectDetailActivity;
        this.parentComment = parentComment;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Code 1104 shows an alert titled with sns_detail_commentLimitTitle, and 1112 and 1113
        // share the content-limit title. 1114 and 1115 open a confirm dialog whose confirm button
        // starts phone binding. A null answer matches no branch, so nothing is shown.
        if (baseDTO != null && baseDTO.code == 1104) {
            DialogUtils.showAlertDialog(activity, baseDTO, R.string.sns_detail_commentLimitTitle);
        } else if (baseDTO != null && (baseDTO.code == 1112 || baseDTO.code == 1113)) {
            DialogUtils.showAlertDialog(activity, baseDTO, R.string.sns_detail_commentContentLimitTitle);
        } else if (baseDTO != null && (baseDTO.code == 1114 || baseDTO.code == 1115)) {
            // Besides the dialog, this branch also toasts the alert text and hides the comment
            // input.
            DialogUtils.showConfirmDialog(activity, new SubjectDetailBindPhoneListener(this), baseDTO.alert, activity.getString(R.string.sns_detail_cancel), activity.getString(R.string.sns_detail_comment_bindphone_ok_tip));
            if (baseDTO != null) {
                Toast.makeText(activity, baseDTO.alert, Toast.LENGTH_LONG).show();
                SubjectDetailActivity.hideCommentInput(activity);
            }
        } else if (baseDTO != null) {
            // Any other code only toasts the server's alert text and closes the input.
            Toast.makeText(activity, baseDTO.alert, Toast.LENGTH_LONG).show();
            SubjectDetailActivity.hideCommentInput(activity);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The send button becomes clickable again as soon as the answer arrives.
        activity.sendReplyButton.setClickable(true);
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CommentSubmitDto commentSubmitDto = (CommentSubmitDto)baseDTO;
        // An answer without content or comment_info changes nothing and leaves the input open.
        if (commentSubmitDto != null && commentSubmitDto.content != null && commentSubmitDto.content.comment_info != null) {
            MYComment comment_info = commentSubmitDto.content.comment_info;
            // For example, a count of 5 becomes 6, and replyCountView then shows 6.
            activity.subject.comment_count = Integer.valueOf(activity.subject.comment_count.intValue() + 1);
            activity.replyCountView.setText(String.valueOf(activity.subject.comment_count));
            // A top-level comment goes through insertLoadedComments. A reply is put first in the
            // parent's child list, changing that comment in place.
            if (parentComment == null) {
                ArrayList<MYData> arrayList = new ArrayList<>();
                arrayList.add(comment_info);
                SubjectDetailActivity.insertLoadedComments(activity, false, arrayList);
            } else {
                if (parentComment.child_comment_list == null) {
                    parentComment.child_comment_list = new ArrayList<>();
                }
                parentComment.child_comment_list.add(0, comment_info);
            }
            // Both branches change data the adapter reads, so the whole list is redrawn before the
            // input is hidden.
            activity.adapter.notifyDataSetChanged();
            SubjectDetailActivity.hideCommentInput(activity);
        }
    }
}
