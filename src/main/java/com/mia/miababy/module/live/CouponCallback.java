/*
 * Handles the coupon-receive request for a room: at start it re-enables the coupon view, and on
 * success it marks the coupon as received and toasts the server's success message.
 */
package com.mia.miababy.module.live;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LiveReceiveCouponDTO;
import com.mia.miababy.utils.AppUtils;

final class CouponCallback extends ApiCallback {

	final RoomActivity activity;

	CouponCallback(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	protected boolean shouldShowError() {
		return false;
	}

	@Override
	public void onAlert(BaseDTO dto) {
		AppUtils.showToast(dto.alert);
	}

	@Override
	public void onStart() {
		this.activity.couponView.setEnabled(true);
	}

	@Override
	public void onData(BaseDTO dto) {
		// The cast assumes the request was made for a LiveReceiveCouponDTO response.
		LiveReceiveCouponDTO data = (LiveReceiveCouponDTO) dto;
		this.activity.couponView.receiveCoupon();
		AppUtils.showToast(data.content.success_msg);
	}
}
