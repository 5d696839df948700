package com.mia.miababy.module.personal.redbag;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Forwards the list's load-more event to NonuseRedBagFragment through access$7000.
 */
final class NonuseRedBagLoadMoreListener implements OnLoadMoreListener {
    final NonuseRedBagFragment fragment;

    NonuseRedBagLoadMoreListener(NonuseRedBagFragment nonuseRedBagFragment) {
        this.fragment = nonuseRedBagFragment;
    }

    @Override
    public final void onLoadMore() {
        NonuseRedBagFragment.access$7000(this.fragment);
    }
}
