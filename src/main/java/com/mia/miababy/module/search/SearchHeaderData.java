/*
 * List item model for a header row, holding only the product adapter it belongs to.
 */
package com.mia.miababy.module.search;

import com.mia.miababy.model.MYData;

public final class SearchHeaderData extends MYData {
	final HomeSearchProductAdapter adapter;

	public SearchHeaderData(HomeSearchProductAdapter adapter) {
		this.adapter = adapter;
	}
}
