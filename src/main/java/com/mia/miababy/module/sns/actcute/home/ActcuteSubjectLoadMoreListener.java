package com.mia.miababy.module.sns.actcute.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Pager callback for the subject list; each load-more request is gated on the fragment's
 * isNoMoreData flag.
 */
final class ActcuteSubjectLoadMoreListener implements OnLoadMoreListener {

    final ActcuteSubjectFragment fragment;

    ActcuteSubjectLoadMoreListener(ActcuteSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // Requests the next page only while isNoMoreData is still false.
        if (!this.fragment.isNoMoreData) {
            this.fragment.requestSubjectPage();
        }
    }

}
