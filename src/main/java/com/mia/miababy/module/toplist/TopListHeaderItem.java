/*
 * Marker entry placed before recommendation items; the adapter renders it as a title row.
 */
package com.mia.miababy.module.toplist;

import com.mia.miababy.model.MYData;

public final class TopListHeaderItem extends MYData {
	
	final TopListAdapter adapter;
	
	public TopListHeaderItem(TopListAdapter adapter) {
		this.adapter = adapter;
	}

}
