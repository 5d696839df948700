/*
 * Feeds the outlet product list. load fetches the first page and loadMore fetches the next, both
 * through CategorySearchApi with a ProductsResponseHandler that passes results back into the
 * DataListHolder hooks below. Those hooks keep placeholder items (loading, empty or error) in the
 * list and notify the activity's adapter. They also close the refresh and load-more indicators on
 * the activity's list view.
 */
package com.mia.miababy.module.product.list;

import com.mia.miababy.api.CategorySearchApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestAdapter.ArrayLoadStyle;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

final class ProductListLoader extends DataListHolder {

	final OutletProductsActivity activity;

	ProductListLoader(OutletProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void load(RequestCallback callback) {
		// Both loads send the same outlet id, page number, filter and sort conditions. They differ
		// only in the load style given to the handler.
		ProductsResponseHandler listener = new ProductsResponseHandler(this.activity, ArrayLoadStyle.LOAD_DATA, callback);
		CategorySearchApi.searchOutletItems(this.activity.outletId, this.getPageNumber(), this.activity.propertyView.getFilterCondition(), this.activity.selectionBar.getSortCondition(), listener);
	}

	@Override
	public final void loadMore(RequestCallback callback) {
		ProductsResponseHandler listener = new ProductsResponseHandler(this.activity, ArrayLoadStyle.LOAD_MORE, callback);
		CategorySearchApi.searchOutletItems(this.activity.outletId, this.getPageNumber(), this.activity.propertyView.getFilterCondition(), this.activity.selectionBar.getSortCondition(), listener);
		// The load-more spinner is forced on only when more than 10 raw products are already
		// loaded; this uses the unhalved count from super.
		this.activity.listView.manualShowLoadMoreLoading(super.getItemCount() > 10);
	}

	@Override
	protected final void onItemsSet(ArrayList<? extends MYData> items) {
		// When hasOnlyLoadingItems reports true after a set, the reply carried no products, so an
		// empty-state item is added for the adapter to show.
		if (this.hasOnlyLoadingItems()) {
			this.appendItem(MYItemLoading.getEmptyData(R.string.outlet_products_empty));
		}

		this.activity.adapter.notifyDataSetChanged();
	}

	// two products share one row
	@Override
	public final int getItemCount() {
		// Rounds up. For example, 5 products give (5 + 1) / 2 = 3 rows, so the last row holds a
		// single product.
		return (super.getItemCount() + 2 - 1) / 2;
	}

	@Override
	protected final void onItemsAppended(ArrayList<? extends MYData> items) {
		this.onItemsSet(items);
		boolean hasMoreItems = true;
		// A null or empty batch passes true to onLoadMoreComplete. A batch with products passes
		// false.
		if (items == null || items.isEmpty()) {
			hasMoreItems = false;
		}
		this.activity.listView.onLoadMoreComplete(!hasMoreItems);
	}

	@Override
	protected final void onItemsReplaced(ArrayList<? extends MYData> items) {
		this.onItemsSet(items);
	}

	@Override
	protected final void onLoadFailed() {
		// If nothing real is shown yet, the loading placeholder is swapped for an error item.
		// Otherwise the loaded products stay, and only a toast and the list's error footer appear.
		if (this.hasOnlyLoadingItems()) {
			this.clearItems();
			this.appendItem(MYItemLoading.getErrorData());
			this.activity.adapter.notifyDataSetChanged();
		} else {
			AppUtils.showToastRes(R.string.netwrok_error_hint);
			this.activity.listView.showLoadNetworkError();
		}
	}

	@Override
	protected final void onLoadFinished() {
		this.activity.listView.onRefreshComplete();
	}

	@Override
	protected final void onRefreshStart() {
		super.onRefreshStart();
		// Adds a loading placeholder only when no real items are present, so refreshing a filled
		// list does not add one.
		if (this.hasOnlyLoadingItems()) {
			this.appendItem(MYItemLoading.getLoadingData());
			this.activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final void onReloadStart() {
		// Clears the old items first, so a reload (for example after new filters) shows only the
		// loading item until the reply arrives.
		this.clearItems();
		this.appendItem(MYItemLoading.getLoadingData());
		this.activity.adapter.notifyDataSetChanged();
	}

}
