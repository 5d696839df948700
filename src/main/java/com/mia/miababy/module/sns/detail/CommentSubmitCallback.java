/*
 * Handles the reply to a comment post from SubjectCommentListActivity. A success passes the new
 * comment to the activity's static onCommentSubmitted, which takes the activity as its first
 * argument. An alert is matched against fixed code groups that each open their own dialog, and any
 * other code is ignored. The send view is re-enabled from onStart, after the base class runs.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentSubmitDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.sns.publish.other.DialogUtils;

/**
 * Result of posting a comment. A success goes to onCommentSubmitted, and known alert codes open
 * dialogs.
 */
final class CommentSubmitCallback
        extends ApiCallback<CommentSubmitDto> {
    final SubjectCommentListActivity activity;

    CommentSubmitCallback(SubjectCommentListActivity subjectCommentListActivity) {
        this.activity = subjectCommentListActivity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        if(baseDTO == null) return;
        CommentSubmitDto dto = (CommentSubmitDto) baseDTO;
        // Nothing is added when the reply holds no comment_info.
        if(dto != null && dto.content.comment_info != null) {
            SubjectCommentListActivity.onCommentSubmitted(this.activity, dto.content.comment_info);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Code 1104 uses the comment-limit title; 1112 and 1113 use the content-limit title; 1114
        // and 1115 open a confirm dialog with the server's alert text and the cancel and
        // bind-phone buttons.
        if(baseDTO != null && baseDTO.code == 1104) {
            DialogUtils.showAlertDialog(activity, baseDTO, R.string.sns_detail_commentLimitTitle);
        } else if(baseDTO != null && (baseDTO.code == 1112 || baseDTO.code == 1113)) {
            DialogUtils.showAlertDialog(activity, baseDTO, R.string.sns_detail_commentContentLimitTitle);
        } else if(baseDTO != null && (baseDTO.code == 1114 || baseDTO.code == 1115)) {
            DialogUtils.showConfirmDialog(activity, new CommentBindPhoneListener(this), baseDTO.alert, this.activity.getString(R.string.sns_detail_cancel), this.activity.getString(R.string.sns_detail_comment_bindphone_ok_tip));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Called after super.onStart so the base class's work runs first, then the send button
        // accepts taps again.
        activity.sendView.setEnabled(true);
    }
}
