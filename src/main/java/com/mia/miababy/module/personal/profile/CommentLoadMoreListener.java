/*
 * Asks the fragment for its next comment page when the list wants more. It uses the page counter
 * that the list callback advances and stops once that callback has marked the list loaded.
 */
package com.mia.miababy.module.personal.profile;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class CommentLoadMoreListener implements OnLoadMoreListener {
    final UserSpaceCommentFragment fragment;

    CommentLoadMoreListener(UserSpaceCommentFragment userSpaceCommentFragment) {
        this.fragment = userSpaceCommentFragment;
    }

    @Override
    public final void onLoadMore() {
        if (!this.fragment.loaded) {
            this.fragment.loadComments(this.fragment.page);
        }
    }
}
