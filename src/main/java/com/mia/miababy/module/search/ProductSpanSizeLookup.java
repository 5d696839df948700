/*
 * Gives each grid position its column span from the product adapter's view type, so some item
 * types fill the row while others take a single column.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.GridLayoutManager;

final class ProductSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	final CategorySearchProductFragment fragment;

	ProductSpanSizeLookup(CategorySearchProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getSpanSize(int position) {
		// With an empty adapter the type defaults to 1, giving a span of 1.
		int itemViewType = 1;
		if (fragment.adapter.getItemCount() > 0) {
			itemViewType = fragment.adapter.getItemViewType(position);
		}
		// full-width item types span both columns
		switch (itemViewType) {
			case 0:
			case 2:
			case 3:
			case 4:
				return 2;
			case 1:
			default:
				return 1;
		}
	}
}
