/*
 * When the list asks for more, requests the next page of subjects from ActiveInfoFragment, unless
 * the last response was empty.
 */
package com.mia.miababy.module.sns.active;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ActiveInfoLoadMoreListener implements OnLoadMoreListener {
    final ActiveInfoFragment fragment;

    ActiveInfoLoadMoreListener(ActiveInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!fragment.noMore) {
            fragment.loadSubjects();
        }
    }
}
