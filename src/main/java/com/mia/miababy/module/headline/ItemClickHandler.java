/*
 * On a row click, marks that feed item as read and records that the user has read something, which
 * stops HeadlineAdapter from adding a NO_READ marker.
 */
package com.mia.miababy.module.headline;

import com.mia.miababy.model.HeadlineInfo;

public final class ItemClickHandler implements ItemClickListener {

	final HeadlineAdapter adapter;

	public ItemClickHandler(HeadlineAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(int position) {
		adapter.hasReadAny = true;
		// position must be a valid index into the adapter's items.
		HeadlineInfo headlineInfo = adapter.items.get(position);
		headlineInfo.isRead = true;
	}
}
