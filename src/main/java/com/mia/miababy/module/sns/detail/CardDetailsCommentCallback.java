/*
 * Handles a comment-list response for the card detail activity. On success it stores the comment
 * list and total on the activity, then has the activity request comments with its page size.
 * onStart resets the activity's requesting state before any result arrives.
 */
package com.mia.miababy.module.sns.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentListDto;

final class CardDetailsCommentCallback extends ApiCallback<CommentListDto> {
    final CardDetailsActivity activity;

    CardDetailsCommentCallback(CardDetailsActivity cardDetailsActivity) {
        this.activity = cardDetailsActivity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // An empty adapter means no rows are on screen, so the whole page switches to the network
        // error view. With rows present, the base callback handles the error and the list stays
        // visible.
        if (this.activity.cardAdapter.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            super.onError(volleyError);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        CommentListDto commentListDto = (CommentListDto) baseDTO;
        // With null content, the previous comments and total stay in place, but requestComments still
        // runs with pageSize.
        if (commentListDto.content != null) {
            this.activity.comments = commentListDto.content.comment_info;
            this.activity.totalCount = commentListDto.content.total;
        }
        CardDetailsActivity.requestComments(this.activity, this.activity.pageSize);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Alerts are silent once rows are showing.
        if (this.activity.cardAdapter.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onStart() {
        CardDetailsActivity.resetRequesting(this.activity);
    }
}
