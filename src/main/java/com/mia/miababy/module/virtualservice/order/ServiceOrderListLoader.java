/*
 * Pages the fragment's service order list from the server and reflects each result in the
 * fragment's loading view, list and refresh state. load sends the status filter and current page,
 * the parser turns the response into rows, and the holder callbacks below then update the views.
 */
package com.mia.miababy.module.virtualservice.order;

import com.mia.miababy.api.OrderApi;
import com.mia.miababy.dto.ServiceOrderDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

final class ServiceOrderListLoader extends DataListHolder {
	final ServiceOrderListInfoFragment fragment;

	ServiceOrderListLoader(ServiceOrderListInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void load(RequestCallback callback) {
        // The enum ordinal is sent as the status filter, so reordering the enum changes what the
        // server is asked for.
        int i = fragment.typeStatus.ordinal();
        int j = this.getPageNumber();
        ServiceOrderListParser parser = new ServiceOrderListParser(fragment, callback);
        HashMap<String,Object> map = new HashMap<>();
		map.put("status",i);
		map.put("page",j);
        OrderApi.requestWithParams("/v_order/lists/", ServiceOrderDTO.class, parser, map);
	}

	@Override
	public final void loadMore(RequestCallback callback) {
		// Loading more differs from load only by the page number the holder reports.
		this.load(callback);
	}

	@Override
	protected final void onItemsSet(ArrayList<? extends MYData> list) {
		// Content shows only when real rows exist; otherwise the empty view shows.
		fragment.pageLoadingView.showContent(!this.hasOnlyLoadingItems());
		fragment.pageLoadingView.showEmpty(this.hasOnlyLoadingItems());

		fragment.requestAdapter.notifyDataSetChanged();
	}

	@Override
	protected final void onItemsAppended(ArrayList<? extends MYData> list) {
		this.onItemsSet(list);
	}

	@Override
	protected final void onItemsReplaced(ArrayList<? extends MYData> list) {
		this.onItemsSet(list);
	}

	@Override
	protected final void onLoadFailed() {
		// A failure with nothing yet shown replaces the page with a network error; with rows on
		// screen, a toast keeps them visible.
		if(this.hasOnlyLoadingItems()) {
			fragment.pageLoadingView.showNetworkError();
		}else{
			AppUtils.showToastRes(R.string.netwrok_error_hint);
		}
	}

	@Override
	protected final void onLoadFinished() {
		fragment.listView.onRefreshComplete();
	}

	@Override
	protected final void onRefreshStart() {
		super.onRefreshStart();
		// Clears the fragment's pending-refresh flag as a refresh begins.
		fragment.needsRefresh = false;
	}

	@Override
	protected final void onReloadStart() {
		fragment.pageLoadingView.showLoading();
	}
}
