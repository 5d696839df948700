/*
 * On tap, shows all payMethodCount payment methods and then hides the load-more row so it cannot
 * be tapped again.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

final class PayTypeLoadMoreClickListener implements View.OnClickListener {
    final MYPayActivity activity;

	PayTypeLoadMoreClickListener(MYPayActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
        activity.showPayMethodsUpTo(activity.payMethodCount);
        activity.payTypeLoadMoreLayout.setVisibility(View.GONE);
	}
}
