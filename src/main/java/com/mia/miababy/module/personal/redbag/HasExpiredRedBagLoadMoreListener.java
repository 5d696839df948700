package com.mia.miababy.module.personal.redbag;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Forwards the list's load-more event to HasExpiredRedBagFragment through access$7000.
 */
final class HasExpiredRedBagLoadMoreListener implements OnLoadMoreListener {
    final HasExpiredRedBagFragment fragment;

    HasExpiredRedBagLoadMoreListener(HasExpiredRedBagFragment hasExpiredRedBagFragment) {
        this.fragment = hasExpiredRedBagFragment;
    }

    @Override
    public final void onLoadMore() {
        HasExpiredRedBagFragment.access$7000(this.fragment);
    }
}
