package com.mia.miababy.module.shopping.pay;

import android.view.View;

/**
 * Opens the order share first, then closes the red bag dialog, so the share opens even when no dialog
 * is set.
 */
final class RedBagShareClickListener implements View.OnClickListener {
    final PaySuccessActivity activity;

	RedBagShareClickListener(PaySuccessActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
        activity.openOrderShare();
		if(activity.redBagDialog != null) {
            activity.redBagDialog.dismiss();
        }
	}
}
