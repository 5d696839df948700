package com.mia.miababy.module.sns.detail;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Forwards load-more events from the list to the activity's loadComments, gated on noMore.
 */
final class CommentListLoadMoreListener
        implements OnLoadMoreListener {
    final SubjectCommentListActivity activity;

    CommentListLoadMoreListener(SubjectCommentListActivity subjectCommentListActivity) {
        this.activity = subjectCommentListActivity;
    }

    @Override
    public final void onLoadMore() {
        if (!this.activity.noMore) {
            this.activity.loadComments();
        }
    }
}
