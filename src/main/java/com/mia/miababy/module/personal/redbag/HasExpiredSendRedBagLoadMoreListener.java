/*
 * Adapts the list widget's OnLoadMoreListener to a static helper on HasExpiredSendRedBagFragment.
 * Only the fragment reference is passed, so that fragment's own state decides the result.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Forwards the list's load-more event to HasExpiredSendRedBagFragment through loadIfNotLoaded.
 */
final class HasExpiredSendRedBagLoadMoreListener implements OnLoadMoreListener {
    final HasExpiredSendRedBagFragment fragment;

    HasExpiredSendRedBagLoadMoreListener(HasExpiredSendRedBagFragment hasExpiredSendRedBagFragment) {
        this.fragment = hasExpiredSendRedBagFragment;
    }

    @Override
    public final void onLoadMore() {
        HasExpiredSendRedBagFragment.loadIfNotLoaded(this.fragment);
    }
}
