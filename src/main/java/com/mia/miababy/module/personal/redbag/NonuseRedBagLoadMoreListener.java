/*
 * Adapts the list's OnLoadMoreListener to a static helper on NonuseRedBagFragment. Only the
 * fragment is passed, so its own state decides the result.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Forwards the list's load-more event to NonuseRedBagFragment through loadIfNotLoaded.
 */
final class NonuseRedBagLoadMoreListener implements OnLoadMoreListener {
    final NonuseRedBagFragment fragment;

    NonuseRedBagLoadMoreListener(NonuseRedBagFragment nonuseRedBagFragment) {
        this.fragment = nonuseRedBagFragment;
    }

    @Override
    public final void onLoadMore() {
        NonuseRedBagFragment.loadIfNotLoaded(this.fragment);
    }
}
