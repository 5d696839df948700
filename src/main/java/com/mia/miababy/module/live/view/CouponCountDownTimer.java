/*
 * Runs a countdown that ticks at LiveReceiveCouponView.tickIntervalMs. Each tick turns the
 * remaining milliseconds into an MYRemainTime and hands it to LiveReceiveCouponView.showCountdown
 * for the given view. When the time runs out, it calls clearCoupon on that view.
 */
package com.mia.miababy.module.live.view;

import android.os.CountDownTimer;

import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.utils.DateTimeUtils;

final class CouponCountDownTimer extends CountDownTimer {

	final LiveReceiveCouponView couponView;

	public CouponCountDownTimer(LiveReceiveCouponView couponView, long millisInFuture) {
		super(millisInFuture, LiveReceiveCouponView.tickIntervalMs);

		this.couponView = couponView;
	}

	@Override
	public final void onFinish() {
		LiveReceiveCouponView.clearCoupon(couponView);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		MYRemainTime time = DateTimeUtils.toRemainTime(millisUntilFinished);
		LiveReceiveCouponView.showCountdown(couponView, time);
	}

}
