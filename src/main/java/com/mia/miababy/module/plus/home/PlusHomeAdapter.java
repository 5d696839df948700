/*
 * Builds one combined list. Fixed module rows from fragment.dataList come first, then an optional
 * tab row backed by discoverSwitcher, then the paged outlet items the base adapter gets through
 * PlusOutletListLoader, all drawn by PlusHomeViewFactory.
 */
package com.mia.miababy.module.plus.home;

import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

final class PlusHomeAdapter extends RequestAdapter {
	final PlusHomeFragment fragment;

	public PlusHomeAdapter(PlusHomeFragment fragment) {
		super(new PlusOutletListLoader(fragment), new PlusHomeViewFactory(fragment));
		this.fragment = fragment;
	}

	@Override
	public final MYData getItemData(int i) {
		// 固定模块之后可能插入一行标签栏
		if (i >= fragment.dataList.size()) {
			boolean hasTabItem = fragment.hasTabData();
			// Example: with 3 fixed rows and a tab row, position 3 is the tab and position 4 maps
			// to base item 0.
			int k = (i - fragment.dataList.size());
			if (k < (hasTabItem ? 1 : 0)) {
				return fragment.discoverSwitcher;
			}
			return super.getItemData(k - (hasTabItem ? 1 : 0));
		}
		return fragment.dataList.get(i);
	}

	@Override
	public final int getCount() {
		boolean hasTabItem = fragment.hasTabData();
		
		// Must match the layout getItemData uses, or positions past the fixed rows map to the
		// wrong items.
		return super.getCount() + fragment.dataList.size()
				+ (hasTabItem ? 1 : 0);
	}

	@Override
	public final Object getItem(int i) {
		return getItemData(i);
	}
}
