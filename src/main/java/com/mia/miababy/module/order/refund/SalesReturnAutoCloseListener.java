/*
 * Finishes the screen when the header's left button is tapped, disabling that button first so it
 * cannot fire again while the activity finishes.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

final class SalesReturnAutoCloseListener implements View.OnClickListener {
	final SalesReturnAutoListActivity activity;

	SalesReturnAutoCloseListener(SalesReturnAutoListActivity activity) {
		this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		this.activity.header.getLeftButton().setEnabled(false);
		this.activity.finish();
	}
}
