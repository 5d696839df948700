package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.model.MYComment;

/**
 * Result of deleting a comment on the card details (SnsDetailAdapter). DeleteCommentCallback serves
 * the all-comments list.
 */
final class CardDetailsDeleteCommentCallback extends ApiCallback<BooleanBaseDto> {
    final SnsDetailAdapter adapter;

    final MYComment comment;


    CardDetailsDeleteCommentCallback(SnsDetailAdapter adapter,MYComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        comment.setByDelete();
        adapter.refreshSubjectComments();
        adapter.removeComment(comment);
    }

}
