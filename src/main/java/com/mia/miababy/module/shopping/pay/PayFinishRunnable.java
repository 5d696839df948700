/*
 * Runnable that finishes the payment activity when it runs.
 */
package com.mia.miababy.module.shopping.pay;

final class PayFinishRunnable implements Runnable {
    final MYPayActivity activity;

	PayFinishRunnable(MYPayActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void run() {
		String actCuteId = activity.actCuteId;
        activity.finish();
	}
}
