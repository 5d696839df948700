/*
 * Load-more handler for the user filter. Unless the fragment is marked loaded, it requests the
 * fragment's current page for its keyword; SearchUserCallback advances that page after each reply.
 */
package com.mia.miababy.module.sns.search;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class UserFilterLoadMoreListener implements OnLoadMoreListener {
    final MYGroupUserFilterFragment fragment;

    UserFilterLoadMoreListener(MYGroupUserFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!this.fragment.loaded) {
            this.fragment.loadUsers(this.fragment.keyword, this.fragment.page);
        }
    }
}
