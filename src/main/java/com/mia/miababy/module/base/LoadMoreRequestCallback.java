/*
 * Receives the result of DataListHolder.loadMore, merges the new page into the holder's existing
 * rows, then calls onItemsAppended.
 */
package com.mia.miababy.module.base;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

final class LoadMoreRequestCallback implements RequestCallback {
	
	final DataListHolder owner;

	LoadMoreRequestCallback(DataListHolder owner) {
		this.owner = owner;
	}

	@Override
	public final void onFinished() {
		owner.loading = false;
		owner.onLoadFinished();
	}

	@Override
	public final void onResponse(Throwable error, BaseDTO data) {
		if (error != null || data == null) {
			owner.onLoadFailed();
		} else {
			owner.onDataParsed(data);
		}
	}

	@Override
	public final void onData(ArrayList<? extends MYData> list) {
		// The page advances only on a non-empty list. A null or empty list leaves the page where
		// it is and sets noMore, which stops RequestAdapter.loadMore from asking again.
		if (list != null && !list.isEmpty()) {
			owner.currentPage++;
		}
		owner.appendList(list);
		owner.noMore = ((list == null) || list.isEmpty());
		owner.onItemsAppended(list);
	}
}
