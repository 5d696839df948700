/*
 * Click listener on the payment-success screen that calls ActivityNavigator.openMemberMiBeanCoupon
 * with the activity.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class BuyMiBeanClickListener implements View.OnClickListener {
    final PaySuccessActivity activity;

	BuyMiBeanClickListener(PaySuccessActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
        ActivityNavigator.openMemberMiBeanCoupon(activity);
	}
}
