/*
 * Load-more handler that asks the topic fragment for its stored next page until loaded becomes
 * true. UserSpaceTopicCallback sets both page and loaded.
 */
package com.mia.miababy.module.personal.profile;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class UserSpaceTopicLoadMoreListener implements OnLoadMoreListener {
    private final UserSpaceTopicFragment fragment;

    UserSpaceTopicLoadMoreListener(UserSpaceTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // Once loaded is true, load-more events are ignored until something clears the flag.
        if (!this.fragment.loaded) {
            this.fragment.loadTopics(this.fragment.page);
        }
    }
}
