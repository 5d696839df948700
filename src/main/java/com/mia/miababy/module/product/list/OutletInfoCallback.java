/*
 * Handles the outlet info reply for OutletProductsActivity. On success it stores the outlet, fills
 * the header and brand areas, and then reloads or refreshes the product adapter. On error it shows
 * a full-page error or a toast, depending on whether an outlet was loaded before.
 */
package com.mia.miababy.module.product.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OutletInfoDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class OutletInfoCallback extends ApiCallback {

	final OutletProductsActivity activity;

	OutletInfoCallback(OutletProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
		// A null outlet means no info has ever loaded, so the whole page shows the network error.
		// Otherwise the loaded content stays visible and only a toast appears.
		if (this.activity.outlet == null) {
			this.activity.pageLoadingView.showNetworkError();
		} else {
			AppUtils.showToastRes(R.string.netwrok_error_hint);
		}
	}

	@Override
	protected final boolean shouldShowError() {
		// Returning false leaves error display to onError above.
		return false;
	}

	@Override
	public final void onStart() {
		this.activity.listView.onRefreshComplete();
	}

	@Override
	public final void onRequestSuccess(BaseDTO baseDto) {
		OutletInfoDTO dto = (OutletInfoDTO)baseDto;
		this.activity.outlet = dto.getOutlet();
		this.activity.header.getTitleTextView().setText(this.activity.outlet.title);
		this.activity.updateBrandFavoriteButton(dto);
		this.activity.bindOutletInfo(dto);
		this.activity.pageLoadingView.showContent();
		// An empty adapter, as on first load, gets a full reload. A pull-to-refresh with products
		// already shown gets a refresh instead.
		if (this.activity.adapter.isEmpty()) {
			this.activity.adapter.reload();
		} else {
			this.activity.adapter.refresh();
		}
	}
}
