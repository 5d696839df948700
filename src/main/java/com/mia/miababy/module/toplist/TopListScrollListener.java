/*
 * Starts the next page load when a scroll settles near the end of the list, unless the fragment is
 * marked as fully loaded.
 */
package com.mia.miababy.module.toplist;

import android.support.v7.widget.RecyclerView;

final class TopListScrollListener extends RecyclerView.OnScrollListener {

	final TopListFragment fragment;
	
	TopListScrollListener(TopListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		// 剩余未显示的条目不超过4个时，触发加载更多
		if (recyclerView.getAdapter().getItemCount() - this.fragment.layoutManager.findLastVisibleItemPosition() <= 4 && !this.fragment.loaded) {
			this.fragment.loadData();
		}
	}
	
}
