package com.mia.miababy.module.sns.detail;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Forwards load-more events from the list to the activity's loadComments, gated on hasMore.
 */
final class CommentListLoadMoreListener
        implements OnLoadMoreListener {
    final SubjectCommentListActivity activity;

    CommentListLoadMoreListener(SubjectCommentListActivity subjectCommentListActivity) {
        this.activity = subjectCommentListActivity;
    }

    @Override
    public final void onLoadMore() {
        if (!this.activity.hasMore) {
            this.activity.loadComments();
        }
    }
}
