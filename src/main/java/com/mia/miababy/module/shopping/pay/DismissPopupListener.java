/*
 * Closes the success screen's coupon dialog on click; couponDialog must already be set when this
 * fires.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

final class DismissPopupListener implements View.OnClickListener {
    final PaySuccessActivity activity;

	DismissPopupListener(PaySuccessActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
        activity.couponDialog.dismiss();
	}
}
