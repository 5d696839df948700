/*
 * Hidden tap counter on the version screen: three taps with no gap over 4 seconds show the channel
 * name as a toast. Count and time live on the activity.
 */
package com.mia.miababy.module.setting;

import android.view.View;

import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ChannelUtils;

final class VersionClickCounter implements View.OnClickListener {
	final VersionUpdateActivity activity;

	VersionClickCounter(VersionUpdateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		long currentMillis = System.currentTimeMillis();
		// 大于4秒, 点击次数重新置为1
		if (currentMillis - this.activity.lastClickTime > 4000L) {
			this.activity.clickCount = 1;
		} else {
			this.activity.clickCount++;
		}

		this.activity.lastClickTime = currentMillis;

		// For example, taps at 0s, 1s and 2.5s give counts 1, 2, 3, so the toast appears and the
		// count resets to 0. A tap more than 4s later restarts at 1.
		if (this.activity.clickCount >= 3) {
			this.activity.clickCount = 0;
			AppUtils.showToast(ChannelUtils.getChannel(this.activity));
		}
	}
}
