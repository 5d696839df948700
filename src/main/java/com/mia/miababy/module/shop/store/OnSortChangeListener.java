package com.mia.miababy.module.shop.store;

import com.mia.miababy.module.search.SelectionBar;

/**
 * Told by the store's product list when the sort bar switches to another order or direction.
 */
public interface OnSortChangeListener {
	void onSortChanged(SelectionBar.OrderType orderType, SelectionBar.SortType sortType);
}
