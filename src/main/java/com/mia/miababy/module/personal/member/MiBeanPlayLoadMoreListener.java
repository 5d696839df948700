/*
 * Load-more handler for the play fragment. It requests the fragment's next page unless an earlier
 * response had no list and set noMoreData.
 */
package com.mia.miababy.module.personal.member;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class MiBeanPlayLoadMoreListener implements OnLoadMoreListener {
	final MiBeanPlayFragment fragment;

	MiBeanPlayLoadMoreListener(MiBeanPlayFragment miBeanPlayFragment) {
		this.fragment = miBeanPlayFragment;
	}

    @Override
    public final void onLoadMore() {
        if (!this.fragment.noMoreData) {
            this.fragment.loadPage(this.fragment.page);
        }
    }
}
