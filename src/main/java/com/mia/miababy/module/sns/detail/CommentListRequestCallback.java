/*
 * Receives one page of comments for SubjectCommentListActivity. A non-empty page is appended to
 * comments, the adapter is refreshed and page moves on; an empty or missing page sets noMore,
 * which stops CommentListLoadMoreListener from asking again. A failure shows the full-page network
 * error only while no comments are loaded; otherwise it goes to ApiCallback's own error handling.
 */
package com.mia.miababy.module.sns.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentListDto;

final class CommentListRequestCallback
        extends ApiCallback {
    final SubjectCommentListActivity activity;

    CommentListRequestCallback(SubjectCommentListActivity subjectCommentListActivity) {
        this.activity = subjectCommentListActivity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // With an empty list there is nothing to keep on screen, so the whole page is swapped for
        // the network error view.
        if(this.activity.comments.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            super.onError(volleyError);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // An alert is handled like a network failure with no VolleyError, so it follows the same
        // empty-list check.
        this.onError(null);
    }

    @Override
    public final void onStart() {
        activity.pageLoadingView.showContent();
        // Clears the activity's loading flag and shows the content view when onStart runs for this
        // request.
        activity.loading = false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CommentListDto dto = (CommentListDto) baseDTO;
        // The base class gets the DTO first, before the activity's list is changed.
        super.onData(dto);
        if(dto.content != null && dto.content.comment_info != null && !dto.content.comment_info.isEmpty()) {
            this.activity.comments.addAll(dto.content.comment_info);
            this.activity.commentAdapter.notifyDataSetChanged();
            // The page number only advances after a non-empty page, so an empty reply ends paging
            // and does not skip a page.
            this.activity.page++;
        } else {
            this.activity.noMore = true;
        }
    }
}
