/*
 * Handles the response to posting a comment or a reply from the detail activity. On success it
 * raises the subject's comment count, inserts the new comment, redraws and closes the input. On an
 * alert it picks a dialog by server code; the bind-phone codes also fall through to the toast that
 * any other alert gets.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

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

final class CommentSubmitCallback extends ApiCallback {
    final ParentingKnowledgeDetailActivity activity;
    final MYComment comment;

    CommentSubmitCallback(ParentingKnowledgeDetailActivity activity, MYComment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Re-enables the send button, which onClick disables before submitting.
        this.activity.sendReplyButton.setClickable(true);
    }

    @Override
    public final void onSuccess(BaseDTO basedto) {
        final CommentSubmitDto dto = (CommentSubmitDto) basedto;
        if (dto != null && dto.content != null && dto.content.comment_info != null) {
            final MYComment commentInfo = dto.content.comment_info;
            MYSubject subject = this.activity.subject;
            // The count is raised locally from the cached subject and is not read back from the
            // server.
            subject.comment_count = subject.comment_count + 1;
            this.activity.replyNumView.setText(String.valueOf(this.activity.subject.comment_count));
            // comment is the parent taken from the send button's tag; null means a top-level
            // comment.
            if (this.comment != null) {
                if (this.comment.child_comment_list == null) {
                    this.comment.child_comment_list = new ArrayList<>();
                }
                // Inserted at index 0, so the newest reply shows first under its parent.
                this.comment.child_comment_list.add(0, commentInfo);
            } else {
                // A top-level comment goes through refreshItems. With a header it lands right
                // after the header (header at 3 puts it at 4); with no header yet, a new header
                // and end marker are added around it at blogStart.
                ArrayList<MYData> commentList = new ArrayList<>();
                commentList.add(commentInfo);
                this.activity.refreshItems(false, true, commentList);
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.setInputVisible(false);
        }
    }

    @Override
    public final void onAlert(final BaseDTO baseDTO) {
        // Codes 1104, 1112 and 1113 return early with a titled alert dialog and leave the input
        // open.
        if (baseDTO != null && baseDTO.code == 1104) {
            DialogUtils.showAlertDialog(this.activity, baseDTO, R.string.sns_detail_commentLimitTitle);
            return;
        }
        if (baseDTO != null && (baseDTO.code == 1112 || baseDTO.code == 1113)) {
            DialogUtils.showAlertDialog(this.activity, baseDTO, R.string.sns_detail_commentContentLimitTitle);
            return;
        }
        // There is no return here, so 1114 and 1115 show the bind-phone confirm dialog and then
        // also reach the toast below.
        if (baseDTO != null && (baseDTO.code == 1114 || baseDTO.code == 1115)) {
            DialogUtils.showConfirmDialog(this.activity, new BindPhoneDialogListener(this), baseDTO.alert, this.activity.getString(R.string.sns_detail_cancel), this.activity.getString(R.string.sns_detail_comment_bindphone_ok_tip));
        }
        // Any remaining alert shows its text as a long toast and closes the input, which also
        // clears the reply target.
        if (baseDTO != null) {
            Toast.makeText(this.activity, baseDTO.alert, Toast.LENGTH_LONG).show();
            activity.setInputVisible(false);
        }
    }
}
