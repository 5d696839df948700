/*
 * Main-thread handler that dismisses the search activity's Koubei popup when it receives message
 * code 1000.
 */
package com.mia.miababy.module.search;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class KoubeiPopupHideHandler extends Handler {
	/**
	 * Weak so a pending message does not keep the activity alive; if the activity has been
	 * collected, the message does nothing.
	 */
	WeakReference<HomeSearchProductActivity> activityRef;

	KoubeiPopupHideHandler(HomeSearchProductActivity activity) {
		activityRef = new WeakReference<>(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		HomeSearchProductActivity activity = this.activityRef.get();
		// Any other message code is ignored.
		switch (msg.what) {
			case 1000:
				if (activity != null) {
					activity.dismissKoubeiPopup();
				}
				break;
		}
	}
}
