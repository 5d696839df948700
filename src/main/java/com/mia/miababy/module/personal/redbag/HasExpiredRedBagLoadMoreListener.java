/*
 * Adapts the list widget's OnLoadMoreListener to a static helper on HasExpiredRedBagFragment; it
 * keeps one fragment reference and passes nothing else, so the fragment's own fields govern what
 * follows.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Forwards the list's load-more event to HasExpiredRedBagFragment through loadIfNotLoaded.
 */
final class HasExpiredRedBagLoadMoreListener implements OnLoadMoreListener {
    final HasExpiredRedBagFragment fragment;

    HasExpiredRedBagLoadMoreListener(HasExpiredRedBagFragment hasExpiredRedBagFragment) {
        this.fragment = hasExpiredRedBagFragment;
    }

    @Override
    public final void onLoadMore() {
        HasExpiredRedBagFragment.loadIfNotLoaded(this.fragment);
    }
}
