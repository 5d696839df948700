package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCanReturnListDto;
import com.mia.miababy.utils.EventBusProxy;

final class AutoListRequestCallback extends ApiCallback<OrderCanReturnListDto> {
    final SalesReturnAutoListActivity activity;
    final int page;

    AutoListRequestCallback(SalesReturnAutoListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

	/**
	 * With nothing loaded yet, the whole page shows the network error. Otherwise the rows already
	 * shown stay and the base class handles the error.
	 */
	@Override
	public final void onError(VolleyError error) {
		if(this.activity.adapter.getOrders().isEmpty()) {
			this.activity.pageView.showNetworkError();
		} else {
	        super.onError(error);
		}
	}

	@Override
	public final void onSuccess(BaseDTO dto) {
		this.activity.pageView.showContent();
		// The answer to a later page that a refresh overtook is dropped.
		if (this.page == this.activity.page) {
			SalesReturnAutoListActivity.handleResult(this.activity, dto);
		}
	}
	
	/**
	 * Only an empty list turns into the error page; with orders on screen, the alert is not
	 * surfaced here.
	 */
	@Override
	public final void onAlert(BaseDTO dto) {
		if(this.activity.adapter.getOrders().isEmpty()) {
			this.activity.pageView.showNetworkError();
		}
	}
	
	/**
	 * Stops the pull-to-refresh indicator, lets the activity send its next request and hides the
	 * loading view; skipped when the answer is for another page than the activity's current one, as
	 * after a refresh sent while a later page was loading.
	 */
	@Override
	public final void onStart() {
		if (this.page == this.activity.page) {
			this.activity.listView.onRefreshComplete();
			this.activity.loading = false;
			this.activity.pageView.hideLoading();
		}
	}
	
	@Override
	public final void onLoginRequired() {
		super.onLoginRequired();
		EventBusProxy.setLoginTargetWithCode(this.activity, 1000);
	}

}
