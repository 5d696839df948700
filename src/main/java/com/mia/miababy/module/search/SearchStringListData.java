/*
 * List item model pairing the product adapter with a list of strings to display.
 */
package com.mia.miababy.module.search;

import com.mia.miababy.model.MYData;

import java.util.ArrayList;

public final class SearchStringListData extends MYData {
	final HomeSearchProductAdapter adapter;
	public ArrayList<String> strings;

	public SearchStringListData(HomeSearchProductAdapter adapter, ArrayList<String> strings) {
		this.adapter = adapter;
		this.strings = strings;
	}
}
