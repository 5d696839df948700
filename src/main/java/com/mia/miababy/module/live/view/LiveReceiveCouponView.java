/*
 * Shows a coupon's value with a countdown, and hides itself when there is no coupon. setCoupon
 * stores the coupon, fills in the value and starts a CouponCountDownTimer for this view. Setting a
 * new coupon, or null, cancels the running timer first, and cancelCountDown stops it without
 * changing the coupon.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LiveCoupon;
import com.mia.miababy.model.MYRemainTime;

public class LiveReceiveCouponView extends FrameLayout {
	static long tickIntervalMs = 1000;

	LiveCoupon coupon;
	private TextView valueView;
	TextView countdownView;
	private CountDownTimer countDownTimer;

	public LiveReceiveCouponView(Context context) {
		this(context, null);
	}

	public LiveReceiveCouponView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.live_receive_coupon, this);
		this.valueView = (TextView) findViewById(R.id.live_receive_coupon_value);
		this.countdownView = (TextView) findViewById(R.id.live_receive_coupon_countdown);

		// The view starts hidden, with no coupon and no timer.
		this.setCoupon(null);
	}

	// Called when the countdown has run out: drops the coupon and hides the view.
	static void clearCoupon(LiveReceiveCouponView view) {
		view.coupon = null;
		view.setVisibility(GONE);
	}

	// Called on each countdown tick with the remaining time.
	static void showCountdown(LiveReceiveCouponView view, MYRemainTime time) {
		String countdownText = ResourceUtils.getString(R.string.live_receive_coupon_countdown, time.minute, time.second);
		view.countdownView.setText(countdownText);
	}

	public final void receiveCoupon(){
		if(this.coupon != null){
			coupon.setToReceived();
		}
	}

	public final void cancelCountDown() {
		if (this.countDownTimer != null) {
			this.countDownTimer.cancel();
		}
	}

	public LiveCoupon getCoupon() {
		return this.coupon;
	}

	public void setCoupon(LiveCoupon coupon) {
		this.coupon = coupon;
		this.setVisibility(coupon == null ? GONE : VISIBLE);
		// Cancelling first means no more than one timer counts down for this view at a time.
		if (this.countDownTimer != null) {
			this.countDownTimer.cancel();
		}
		if (coupon != null) {
			String valueText = ResourceUtils.getString(R.string.live_receive_coupon_value, this.coupon.money);
			this.valueView.setText(valueText);

			// countdown is multiplied by 1000L in long arithmetic, so 90 becomes 90000 ms and
			// large values cannot overflow an int.
			this.countDownTimer = new CouponCountDownTimer(this, this.coupon.countdown * 1000L);
			this.countDownTimer.start();
		}
	}
}
