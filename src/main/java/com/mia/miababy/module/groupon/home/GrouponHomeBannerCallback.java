/*
 * Handles the banner request that starts each load of the groupon home. A successful response
 * stores the banner data, rebuilds the header entries and then requests page 1 of the list, so
 * banners are in place before that page's cards arrive. Failures show a full error screen only
 * while the list is empty, otherwise a toast.
 */
package com.mia.miababy.module.groupon.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponHomeBannerDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class GrouponHomeBannerCallback extends ApiCallback {
	final GrouponHomeFragment fragment;

	GrouponHomeBannerCallback(GrouponHomeFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onError(VolleyError error) {
		super.onError(error);
		this.fragment.loadingView.showNetworkError();
	}
	
	protected final boolean shouldShowError() {
		// Returning false leaves error display to onError and onAlert here.
		return false;
	}
	
	
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
        if (this.fragment.dataList.isEmpty()) {
            onError(null);
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
	}
	
	public final void onStart() {
		super.onStart();
		this.fragment.listView.refreshComplete();
		this.fragment.bannerRequesting = false;
	}
	
	public final void onData(BaseDTO data) {
		GrouponHomeBannerDTO result = (GrouponHomeBannerDTO)data;
		super.onData(result);
		this.fragment.loadingView.showContent();
		this.fragment.bannerData = result;
		GrouponHomeFragment.buildHeaderItems(this.fragment);
		GrouponHomeFragment.requestGrouponList(this.fragment, 1);
	}

}
