/*
 * Marks a non-product row in the activity's product list, where type chooses the empty placeholder
 * or the end-of-list row.
 */
package com.mia.miababy.module.groupon.free;

import com.mia.miababy.model.MYData;

final class FreeListItem extends MYData {
	public static final int TYPE_EMPTY = 1;
	public static final int TYPE_NO_MORE = 2;
	public int type;

	public FreeListItem(FreeProductListActivity activity, int type) {
		super();
		this.activity = activity;
		this.type = type;
	}

	final FreeProductListActivity activity;
}
