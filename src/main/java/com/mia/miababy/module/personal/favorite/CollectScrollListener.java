/*
 * Starts loading the next page of a CollectFragment whenever the scroll state changes near the end
 * of the list. It reads the last visible position from the fragment's layout manager: a staggered
 * grid for the Group type, a linear manager otherwise. It calls loadData only when the fragment's
 * loadPending and loading flags are both false.
 */
package com.mia.miababy.module.personal.favorite;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

final class CollectScrollListener extends RecyclerView.OnScrollListener {
	final CollectFragment fragment;
	CollectScrollListener(CollectFragment fragment) {
		this.fragment = fragment;
	}
	public final void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
		int lastVisibleItem;
		if (this.fragment.type == CollectActivity.CollectType.Group) {
			((StaggeredGridLayoutManager)recyclerView.getLayoutManager()).invalidateSpanAssignments();
			int[] lastPositions = ((StaggeredGridLayoutManager)fragment.layoutManager).findLastVisibleItemPositions(null);
			// Only the first span's last position is used. Passing null lets the manager allocate
			// the array.
			lastVisibleItem = lastPositions[0];
		} else {
			// For every non-Group type, the fragment's manager must be a LinearLayoutManager, or
			// this cast fails.
			lastVisibleItem = ((LinearLayoutManager)fragment.layoutManager).findLastVisibleItemPosition();
		}
		// load the next page once the list is within 4 items of its end
		if (recyclerView.getAdapter().getItemCount() - lastVisibleItem <= 4 && !fragment.loadPending && !fragment.loading) {
			// For example, with 20 items and the last visible at 16, 20 - 16 = 4 triggers a load.
			// With no items, the last position is -1, and 0 - (-1) = 1 also qualifies.
			fragment.loadData();
		}
	}
}
