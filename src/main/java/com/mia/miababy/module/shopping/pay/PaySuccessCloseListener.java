/*
 * Close button on the payment-success screen; it calls the activity's goBack.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

final class PaySuccessCloseListener implements View.OnClickListener {
    final PaySuccessActivity activity;

	PaySuccessCloseListener(PaySuccessActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
        activity.goBack();
	}
}
