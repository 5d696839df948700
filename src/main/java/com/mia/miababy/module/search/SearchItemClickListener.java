/*
 * Passes clicks in the category filter extension list on to the product adapter.
 */
package com.mia.miababy.module.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class SearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
	private final HomeSearchProductAdapter productAdapter;
	private final CategoryFilterExtAdapter categoryAdapter;

	SearchItemClickListener(HomeSearchProductAdapter productAdapter, CategoryFilterExtAdapter categoryAdapter) {
		this.productAdapter = productAdapter;
		this.categoryAdapter = categoryAdapter;
	}

	@Override
	public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// The adapter argument is not used; the stored categoryAdapter and the position are passed
		// on so the product adapter knows which extension was chosen.
		this.productAdapter.onFilterExtSelected(this.categoryAdapter, position);
	}
}
