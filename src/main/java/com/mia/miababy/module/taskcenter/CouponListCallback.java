/*
 * Handles the reply to a coupon-list request for a TaskExchangeFragment. On success it stamps each
 * coupon with timing and reminder state, then appends the list to the fragment's coupons. It then
 * marks the coupons as loaded and asks the fragment to show its items if everything it waits for
 * has arrived. Failures and alerts show a toast, and they show the network error page only while
 * no coupons have been loaded.
 */
package com.mia.miababy.module.taskcenter;

import android.os.SystemClock;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberCouponListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MemberMiBeanCouponList;
import com.mia.miababy.module.personal.member.MemberCouponRemindDatabase;
import com.mia.miababy.utils.AppUtils;

final class CouponListCallback extends ApiCallback {
	final TaskExchangeFragment fragment;
	CouponListCallback(TaskExchangeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		// Coupons that are already shown stay visible after a later failure, because the error
		// page replaces the content only while the list is still empty.
		if (this.fragment.coupons.isEmpty()) {
			this.fragment.loadingView.showNetworkError();
		}
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onAlert(BaseDTO dto) {
		super.onAlert(dto);
		// Alerts go through the same error handling; null is passed because no network error
		// object exists here.
		this.onError(null);
	}

	@Override
	public final void onData(BaseDTO data) {
		MemberCouponListDTO dto = (MemberCouponListDTO)data;
		super.onData(dto);

		if (dto != null 
				&& dto.content != null 
				&& dto.content.mibean_coupon_list != null) {
			for (MemberMiBeanCouponList coupon: dto.content.mibean_coupon_list) {
				if (coupon.mibean_coupon != null) {
					// startTime uses the elapsed-realtime clock, but finishTime uses wall-clock
					// milliseconds. remain_time is scaled by 1000, so remain_time 90 gives a
					// finishTime 90000 ms after now.
					coupon.mibean_coupon.startTime = SystemClock.elapsedRealtime();
					coupon.mibean_coupon.isRemindOpen = MemberCouponRemindDatabase.getInstance().hasRemind(coupon.mibean_coupon.batch_code);
					coupon.mibean_coupon.finishTime = System.currentTimeMillis() + coupon.mibean_coupon.remain_time * 1000;
				}
			}

			// The list is appended rather than replaced, so a second reply adds to the coupons
			// already held.
			this.fragment.coupons.addAll(dto.content.mibean_coupon_list);
			// The loaded flag is set before showItemsIfLoaded so that its check sees the coupons
			// as done.
			TaskExchangeFragment.setCouponsLoaded(this.fragment);
			TaskExchangeFragment.showItemsIfLoaded(this.fragment);
		}
	}
}
