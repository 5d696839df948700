/*
 * Receives the result started by RequestAdapter.reload, which already cleared the rows before the
 * request, and fills the holder with the new list before calling onItemsReplaced.
 */
package com.mia.miababy.module.base;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

final class ReloadRequestCallback implements RequestCallback {
	
	final DataListHolder owner;

	ReloadRequestCallback(DataListHolder owner) {
		this.owner = owner;
	}

	@Override
	public final void onFinished() {
		owner.loading = false;
		owner.onLoadFinished();
	}

	@Override
	public final void onResponse(Throwable error, BaseDTO data) {
		// On failure the holder stays empty, since reload emptied it and nothing is set here.
		if (error != null || data == null) {
			owner.onLoadFailed();
		} else {
			owner.onDataParsed(data);
		}
	}

	@Override
	public final void onData(ArrayList<? extends MYData> list) {
		if (list != null && !list.isEmpty()) {
			owner.currentPage++;
		}
		owner.setItems(list);
		owner.noMore = (list == null) || list.isEmpty();
		owner.onItemsReplaced(list);
	}
}
