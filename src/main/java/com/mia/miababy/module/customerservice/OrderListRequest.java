/*
 * Pages through all orders through OrderApi and parses each response with OrderListParser. The
 * hooks switch the fragment's loading view between states and notify the adapter when items are
 * replaced or appended. A failure shows a full-page network error while nothing has loaded yet,
 * and a toast once rows exist.
 */
package com.mia.miababy.module.customerservice;

import com.mia.miababy.api.OrderApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.module.order.list.ProductOrderListInfoFragment.OrderListTypeStatus;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

final class OrderListRequest extends DataListHolder {
	final OrderListFragment fragment;

	OrderListRequest(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void load(RequestCallback callback) {
		int statusType = OrderListTypeStatus.all.ordinal();
		// statusType is the ordinal of the all status, and the page comes from getPageNumber; the
		// other arguments are passed as they stand.
		OrderApi.getOrderLists(0, this.getPageNumber(), statusType, "1", null, new OrderListParser(callback));
	}

	@Override
	public final void loadMore(RequestCallback callback) {
		// Loading more sends the same request as load, so the next page depends only on what
		// getPageNumber returns.
		this.load(callback);
	}

	@Override
	protected final void onReloadStart() {
		fragment.pageLoadingView.showLoading();
	}

	@Override
	protected final void onItemsReplaced(ArrayList<? extends MYData> items) {
		fragment.pageLoadingView.showContent();
		fragment.pageLoadingView.showEmpty(this.hasOnlyLoadingItems());
		// The empty view is toggled by whether only loading placeholders remain, so a response
		// with no orders shows the empty view.
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	protected final void onItemsAppended(ArrayList<? extends MYData> items) {
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	protected final void onDataParsed(BaseDTO dto) {
		this.onLoadFailed();
	}

	@Override
	protected final void onLoadFailed() {
		// When only placeholders are present, the error page with its refresh action replaces the
		// list; otherwise a toast appears and the loaded orders stay visible.
		if (this.hasOnlyLoadingItems()) {
			fragment.pageLoadingView.showNetworkError();
		} else {
			AppUtils.showToastRes(R.string.netwrok_error_hint);
		}
	}
}
