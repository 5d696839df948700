/*
 * Handles responses to the paged branch shop request of ServiceBranchShopListActivity, reading and
 * updating its adapter, page counter and loading view. A successful first page replaces the list,
 * and later pages are appended through onBrandListLoaded. Errors and alerts show a full-page
 * network error only while nothing is listed.
 */
package com.mia.miababy.module.virtualservice.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYServiceBrandListDTO;

final class BranchShopListCallback extends ApiCallback<MYServiceBrandListDTO> {

	final ServiceBranchShopListActivity activity;

	BranchShopListCallback(ServiceBranchShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		// When rows are already shown, the base class's error handling is used instead, so a
		// failed later page keeps the loaded rows.
		if (activity.adapter.isEmpty()) {
			activity.pageLoadingView.showNetworkError();
		} else {
			super.onError(error);
		}
	}

	@Override
	public void onSuccess(BaseDTO data) {
		super.onSuccess(data);
		// Page 0 means a first load or a pull-to-refresh, so old rows are dropped before the new
		// ones are added.
		if (activity.page == 0){
			activity.adapter.clear();
		}
		// Incremented before onBrandListLoaded, so page counts the pages already loaded.
		activity.page++;
		MYServiceBrandListDTO brandListDTO = (MYServiceBrandListDTO) data;
		ServiceBranchShopListActivity.onBrandListLoaded(activity, brandListDTO);
		activity.pageLoadingView.showContent(!activity.adapter.isEmpty());
		activity.pageLoadingView.showEmpty(activity.adapter.isEmpty());
	}

	@Override
	public void onAlert(BaseDTO data) {
		if (activity.adapter.isEmpty()) {
			activity.pageLoadingView.showNetworkError();
		} else {
			super.onAlert(data);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Ends the pull-to-refresh indicator as soon as the request starts, not when it returns.
		activity.listView.refreshComplete();
	}
}
