/*
 * Handles a further page of comments for the card detail activity. On success it stores the page
 * in moreComments, sets isCommentPending, and lets showLoadedComments display the page. Errors and
 * alerts show the full network error view only while the adapter is empty.
 */
package com.mia.miababy.module.sns.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentListDto;

final class CardDetailsMoreCommentCallback extends ApiCallback<CommentListDto> {
    final CardDetailsActivity activity;

    CardDetailsMoreCommentCallback(CardDetailsActivity cardDetailsActivity) {
        this.activity = cardDetailsActivity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        if (this.activity.cardAdapter.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            super.onError(volleyError);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.activity.moreComments = ((CommentListDto) baseDTO).content.comment_info;
        // With pageSize 20, a page of 12 sets the flag true and a full page of 20 leaves it false.
        // The scroll listener stops calling loadMoreComments while it is true.
        this.activity.isCommentPending = this.activity.moreComments == null || this.activity.moreComments.size() < this.activity.pageSize;
        CardDetailsActivity.showLoadedComments(this.activity);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (this.activity.cardAdapter.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onStart() {
        this.activity.pageLoadingView.hideLoading();
        CardDetailsActivity.resetRequesting(this.activity);
    }
}
