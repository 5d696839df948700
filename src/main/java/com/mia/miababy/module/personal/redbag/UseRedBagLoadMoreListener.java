/*
 * Load-more handler for UseRedBagFragment. It requests the next page unless hasNoMore is set, and
 * overlapping calls are dropped by loadData.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class UseRedBagLoadMoreListener implements OnLoadMoreListener {

	final UseRedBagFragment fragment;
	UseRedBagLoadMoreListener(UseRedBagFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if (!this.fragment.hasNoMore) {
			this.fragment.loadData();
		}
	}
}
