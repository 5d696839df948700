/*
 * Load-more handler for the user search result fragment. While the fragment is not marked loaded,
 * it asks the fragment's static requestPage helper for its current page.
 */
package com.mia.miababy.module.sns.search;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class UserSearchLoadMoreListener implements OnLoadMoreListener {
    final MYGroupUserSearchResultFragment fragment;

    UserSearchLoadMoreListener(MYGroupUserSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!fragment.loaded) {
            MYGroupUserSearchResultFragment.requestPage(this.fragment, fragment.page);
        }
    }
}
