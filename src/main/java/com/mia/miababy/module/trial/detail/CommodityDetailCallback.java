/*
 * Receives the /trial/detail response requested by TrialDetailActivity.loadTrialDetail. It stores
 * the trial item on the activity, then fills the header, the buy button, the apply button and the
 * image fragment before showing the content. On failure the loading view switches to its
 * network-error page, from which ErrorRefreshListener retries.
 */
package com.mia.miababy.module.trial.detail;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TrialCommodityDetailDto;

final class CommodityDetailCallback extends ApiCallback {

	private final TrialDetailActivity activity;

	CommodityDetailCallback(TrialDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		this.activity.loadingView.showNetworkError();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		TrialCommodityDetailDto dto = (TrialCommodityDetailDto) baseDTO;
		super.onData(dto);
		this.activity.trialItem = dto.content.trial_item;
		this.activity.headerView.bindData(this.activity.trialItem);
		// The buy button appears only when the item has a SKU, because its click opens the product
		// page by sku_id.
		this.activity.buyButton.setVisibility(this.activity.trialItem.haveSkuID() ? View.VISIBLE : View.GONE);
		this.activity.refreshTrialStatus();
		if(activity.trialItem != null){
			this.activity.imageFragment.setImages(this.activity.trialItem.detail_pics);
		}
		this.activity.loadingView.showContent();
	}
}
