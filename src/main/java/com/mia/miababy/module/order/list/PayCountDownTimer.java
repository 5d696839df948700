/*
 * Counts down in one-second ticks for an OrderListPayButton. Each remaining time, split by
 * DateTimeUtils, and the final finish go to the button's onCountDownListener when one is set.
 */
package com.mia.miababy.module.order.list;

import android.os.CountDownTimer;

import com.mia.miababy.utils.DateTimeUtils;

public final class PayCountDownTimer extends CountDownTimer {

	final OrderListPayButton button;

	public PayCountDownTimer(OrderListPayButton button, long millisInFuture) {
		super(millisInFuture, 1000);
		this.button = button;
	}

	@Override
	public void onFinish() {
		// The listener is read on every callback, so one set or cleared after start() still takes
		// effect.
		if (button.onCountDownListener != null) {
			button.onCountDownListener.onFinish();
		}
	}

	@Override
	public void onTick(long ms) {
		if (button.onCountDownListener != null) {
			button.onCountDownListener
					.onTick(DateTimeUtils.splitRemainTime(ms));
		}
	}

}
