package com.mia.miababy.module.shopping.pay;

import android.view.View;

/**
 * Requests the red bag first, then closes its dialog, so the request goes out even when no dialog
 * is set.
 */
final class RefreshDismissListener implements View.OnClickListener {
    final PaySuccessActivity activity;

	RefreshDismissListener(PaySuccessActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
        activity.myOpenRedbagRequest();
		if(activity.redBagDialog != null) {
            activity.redBagDialog.dismiss();
        }
	}
}
