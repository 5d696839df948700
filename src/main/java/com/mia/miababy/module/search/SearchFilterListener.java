/*
 * Applies a changed filter to the activity's shared searchParams, then reloads the product tab.
 */
package com.mia.miababy.module.search;

import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.module.category.FilterValueListener;

final class SearchFilterListener implements FilterValueListener {
	final HomeSearchProductActivity activity;

	SearchFilterListener(HomeSearchProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFilterValueChanged(boolean tabSelected, CategoryDto.FilterButtonValue value) {
		// Sort order and sort field are copied from the filter bar first, so every filter change
		// also carries the current sort; the value then adds its own parameters.
		this.activity.searchParams.put("order", this.activity.filterBar.getSortCondition().order);
		this.activity.searchParams.put("sort", this.activity.filterBar.getSortCondition().sort);
		value.generateSearchParams(tabSelected, this.activity.searchParams);
		// Reloads only when tab 0 is the product fragment; createFragment returns the cached
		// instance, so the existing fragment is reloaded rather than a new one.
		if (this.activity.pagerAdapter.createFragment(0) instanceof HomeSearchProductFragment) {
			HomeSearchProductFragment productFragment = (HomeSearchProductFragment) this.activity.pagerAdapter.createFragment(0);
			productFragment.lazyLoad();
		}
	}

	@Override
	public final void onUpdated() {

	}
}
