package com.mia.miababy.module.personal.redbag;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;

final class UseRedBagRefreshListener implements OnRefreshListener<ListView>{

	final UseRedBagFragment fragment;
	UseRedBagRefreshListener(UseRedBagFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (this.fragment.isRequesting) {
			return;
		}
		// Back to page 1 with load-more re-enabled, so the callback replaces the old rows with
		// page 1, even an empty one.
		this.fragment.page = 1;
		this.fragment.hasNoMore = false;
		this.fragment.loadData();
	}
}
