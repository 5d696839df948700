package com.mia.miababy.module.personal.redbag;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Load-more handler for SendRedBagFragment. It asks for the next page unless hasNoMore is set, and
 * loadData drops calls while a request runs.
 */
final class SendRedBagLoadMoreListener implements OnLoadMoreListener {

	final SendRedBagFragment fragment;
	SendRedBagLoadMoreListener(SendRedBagFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if (!this.fragment.hasNoMore) {
			this.fragment.loadData();
		}
	}
}
