/*
 * Reads the sort condition from the adapter and maps it to one of five lists on the activity. Each
 * list has its own total, product list and page counter, so paging one order never moves the
 * others. A page is requested only after hasProductRows passes for that list's total and products.
 */
package com.mia.miababy.module.shop.store;

import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.miababy.module.search.SelectionBar;
import com.mia.miababy.module.search.SortCondition;

/**
 * Loads the next page of the list that the sort bar shows, while the server's total is above the
 * products already in it.
 */
final class StoreLoadMoreListener implements OnLoadMoreListener {

	final StoreMainActivity activity;

	StoreLoadMoreListener(StoreMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		// The adapter owns the sort bar, so this is the same condition that decides which list is
		// on screen.
		SortCondition condition = activity.productAdapter.getSortCondition();
		if (condition.order == SelectionBar.OrderType.sales) {
			if (activity.hasProductRows(activity.salesTotal, activity.salesProducts)) {
				activity.loadProducts(activity.salesPage, SelectionBar.OrderType.sales, SelectionBar.SortType.desc);
			}
		} else if (condition.order == SelectionBar.OrderType.newGoods) {
			if (activity.hasProductRows(activity.newGoodsTotal, activity.newGoodsProducts)) {
				activity.loadProducts(activity.newGoodsPage, SelectionBar.OrderType.newGoods, SelectionBar.SortType.desc);
			}
		} else if (condition.order == SelectionBar.OrderType.price) {
			// Price is the only order with two directions. Any sort other than asc, desc included,
			// pages the descending list.
			if (condition.sort == SelectionBar.SortType.asc) {
				if (activity.hasProductRows(activity.priceAscTotal, activity.priceAscProducts)) {
					activity.loadProducts(activity.priceAscPage, SelectionBar.OrderType.price, SelectionBar.SortType.asc);
				}
			} else if (activity.hasProductRows(activity.priceDescTotal, activity.priceDescProducts)) {
				activity.loadProducts(activity.priceDescPage, SelectionBar.OrderType.price, SelectionBar.SortType.desc);
			}
		} else if (activity.hasProductRows(activity.normalTotal, activity.normalProducts)) {
			activity.loadProducts(activity.normalPage, SelectionBar.OrderType.normal, SelectionBar.SortType.desc);
		}
	}
}
