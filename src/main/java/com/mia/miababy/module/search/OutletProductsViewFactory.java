/*
 * Builds list rows that each show two products for activity search results, reading the products
 * from the activity's data holder by row index; it pairs with ProductRowAdapter, whose count
 * halves the item count.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.module.product.list.OutletProductsItemView;

final class OutletProductsViewFactory extends ItemDelegate {
	final SearchActivityProductListResultActivity activity;
	private Context context;

    OutletProductsViewFactory(SearchActivityProductListResultActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

	@Override
	public final View getView(MYData item, int position, boolean isScrollIdle, boolean isReloading, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = new OutletProductsItemView(context);
		}
		OutletProductsItemView productsView = (OutletProductsItemView)view;
		// Row p shows items 2p and 2p+1; with 5 items, row 2 reads item 4, finds index 5 out of
		// range and passes null for the second slot.
		MYProductInfo product1 = (MYProductInfo)activity.dataHolder.getItems().get(position * 2);
		int pos2 = position * 2 + 1;
		MYProductInfo product2 = pos2 >= activity.dataHolder.getItemCount() ? null : (MYProductInfo)activity.dataHolder.getItems().get(pos2);
		productsView.setProducts(product1, product2);
		productsView.setTopPadding(isScrollIdle);
		return view;
	}
}
