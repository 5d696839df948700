/*
 * Applies a finished praise or unpraise request to a comment row. The new state is stored on the
 * row's comment, the count is adjusted and the row's praise display is redrawn.
 */
package com.mia.miababy.module.personal.profile;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYComment;

final class PraiseCallback extends ApiCallback<PraiseBaseDto> {
    final UserSpaceCommentItemView itemView;
    /**
     * This is the state sent with the request: 1 to praise and 0 to remove the praise, as chosen
     * in the row's click handler.
     */
    final int praiseState;

    PraiseCallback(UserSpaceCommentItemView userSpaceCommentItemView, int praiseState) {
        this.itemView = userSpaceCommentItemView;
        this.praiseState = praiseState;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        this.itemView.comment.current_user_praise = this.praiseState;
        // The direction comes from isPraise on the state just stored; for example, a count of 5
        // becomes 6 when praised and 4 otherwise.
        if (this.itemView.comment.isPraise()) {
            MYComment comment = this.itemView.comment;
            comment.praise_count = comment.praise_count + 1;
        } else {
            MYComment comment = this.itemView.comment;
            comment.praise_count = comment.praise_count - 1;
        }
        this.itemView.refreshPraise();
    }
}
