/*
 * Pull-to-refresh handler for HasExpiredRedBagFragment. It does nothing while a load is running;
 * otherwise it resets pageIndex to 1, clears loaded and reloads.
 */
package com.mia.miababy.module.personal.redbag;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;

final class HasExpiredRedBagRefreshListener implements OnRefreshListener<ListView>{

	final HasExpiredRedBagFragment fragment;
	HasExpiredRedBagRefreshListener(HasExpiredRedBagFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (this.fragment.loading) {
			return;
		}
		this.fragment.pageIndex = 1;
		this.fragment.loaded = false;
		this.fragment.loadData();
	}
}
