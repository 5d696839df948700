/*
 * Span-size lookup that hands each position to the fragment's getSpanSize, so the fragment alone
 * decides how many grid columns an item spans; the layout manager argument is not used.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class SearchSpanSizeLookup implements BaseQuickAdapter.SpanSizeLookup {
	private final HomeSearchProductFragment fragment;

	SearchSpanSizeLookup(HomeSearchProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
		return this.fragment.getSpanSize(position);
	}
}
