/*
 * Handles the coupon request for FreeProductListActivity. On success it stores the DTO, fills the
 * header and icon count, and then starts product paging at page 1. A failure shows a full-page
 * network error only while no DTO has been stored yet; otherwise it shows a toast, so a screen
 * that is already showing stays visible.
 */
package com.mia.miababy.module.groupon.free;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponFreeCouponDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class CouponCallback extends ApiCallback<GrouponFreeCouponDto> {
	final FreeProductListActivity activity;

	CouponCallback(FreeProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		// A null dto means nothing has loaded yet, so the whole page switches to the error state.
		if (activity.dto == null) {
			activity.loadingView.showNetworkError();
		} else {
			AppUtils.showToastRes(R.string.netwrok_error_hint);
		}
	}

	@Override
	protected boolean shouldShowError() {
		return false;
	}

	@Override
	public void onAlert(BaseDTO data) {
		// Alerts are handled like network failures; passing null works because onError never reads
		// its argument.
		onError(null);
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.recyclerView.refreshComplete();
		activity.loading = false;
	}

	@Override
	public void onData(final GrouponFreeCouponDto data) {
		super.onData(data);
		activity.loadingView.showContent();
		activity.dto = data;
		// Product paging starts here whether or not the coupon content is present.
		activity.loadProductPage(1);

		if (data != null && data.content != null) {
			activity.headerView.setVisibility(View.VISIBLE);
			activity.headerView.setContent(data.content.title, data.content.sub_title, data.content.notices);
			activity.iconView.setNum(data.content.free_coupon_total);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.headerView.setVisibility(View.GONE);
		}

	}
}
