/*
 * Marker entry kept last in the adapter's list. Its loading and hasError flags choose how the
 * bound footer view appears.
 */
package com.mia.miababy.module.toplist;

import com.mia.miababy.model.MYData;

public final class TopListFooterItem extends MYData {
	
	public boolean loading;
	public boolean hasError;
	final TopListAdapter adapter;
	
	public TopListFooterItem(TopListAdapter adapter, boolean loading) {
		this.adapter = adapter;
		this.loading = loading;
	}

}
