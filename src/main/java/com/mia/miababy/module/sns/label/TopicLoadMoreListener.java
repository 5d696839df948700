/*
 * Requests a TopicFragment's next page whenever the list asks for more, and stops once the
 * fragment has recorded that no more data exists.
 */
package com.mia.miababy.module.sns.label;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class TopicLoadMoreListener implements OnLoadMoreListener {

    final TopicFragment fragment;

    TopicLoadMoreListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!fragment.noMoreData) {
            fragment.loadPage();
        }
    }
}
