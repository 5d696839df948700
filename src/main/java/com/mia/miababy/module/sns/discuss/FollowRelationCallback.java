/*
 * Copies the follow relations returned by the server onto the comment's author, then redraws the
 * reply's focus button from them.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.model.MYComment;

public final class FollowRelationCallback extends ApiCallback<FollowRelationDto> {
    final SNSDiscussReply reply;
    MYComment comment;

    FollowRelationCallback(SNSDiscussReply reply, MYComment comment) {
        this.reply = reply;
        this.comment = comment;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        FollowRelationDto dto = (FollowRelationDto) baseDTO;
        // Without content, the stored relations and the button stay as they were.
        if (dto.content != null) {
            this.comment.comment_user.relation_with_me = dto.content.relation_with_me;
            this.comment.comment_user.relation_with_him = dto.content.relation_with_him;
            this.reply.updateFocusButton(this.comment.comment_user.isFocusHim());
        }
    }

    @Override
    public final void onStart() {
        // Makes the focus button tappable again before the result is handled.
        this.reply.focusButton.setClickable(true);
    }
}
