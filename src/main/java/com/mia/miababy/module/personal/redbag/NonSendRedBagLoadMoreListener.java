/*
 * Adapts the list's OnLoadMoreListener to a static helper on NonSendRedBagFragment. It holds one
 * fragment reference and passes nothing else.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Forwards the list's load-more event to NonSendRedBagFragment through loadIfNotLoaded.
 */
final class NonSendRedBagLoadMoreListener implements OnLoadMoreListener {
    final NonSendRedBagFragment fragment;

    NonSendRedBagLoadMoreListener(NonSendRedBagFragment nonSendRedBagFragment) {
        this.fragment = nonSendRedBagFragment;
    }

    @Override
    public final void onLoadMore() {
        NonSendRedBagFragment.loadIfNotLoaded(this.fragment);
    }
}
