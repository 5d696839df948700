/*
 * Closes the success screen's red bag dialog on click, and skips the dismiss when no dialog is
 * set.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final PaySuccessActivity activity;

	DismissDialogListener(PaySuccessActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
        if(activity.redBagDialog != null) {
            activity.redBagDialog.dismiss();
        }
	}
}
