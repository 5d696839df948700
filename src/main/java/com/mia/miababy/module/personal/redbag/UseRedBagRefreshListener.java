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
		// Back to page 1 with load-more re-enabled, so the callback clears the old rows when page
		// 1 returns data.
		this.fragment.page = 1;
		this.fragment.hasNoMore = false;
		this.fragment.loadData();
	}
}
