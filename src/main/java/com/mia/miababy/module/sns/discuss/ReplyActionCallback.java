/*
 * Handles a server answer about a reply. On success it tells the reply's commentInterface to
 * delete the comment; on failure it shows the server message as a toast.
 */
package com.mia.miababy.module.sns.discuss;

import android.widget.Toast;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BooleanBaseDto;

final class ReplyActionCallback extends ApiCallback<BooleanBaseDto> {
    final SNSDiscussReply reply;

    ReplyActionCallback(SNSDiscussReply reply) {
        this.reply = reply;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        if (data.isSucceeded()) {
            // The listener is optional; without one, a success changes nothing here.
            if (this.reply.commentInterface != null) {
                this.reply.commentInterface.onCommentDelete(this.reply.comment);
            }
        } else {
            Toast.makeText(reply.getContext(), data.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onStart() {
        // Re-enables the reply button.
        this.reply.replyButton.setClickable(true);
    }
}
