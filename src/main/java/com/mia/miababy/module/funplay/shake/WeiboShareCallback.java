/*
 * Finishes the authorization started for a share. On success it shares the stored info, and on
 * success, cancel or failure it restarts the reward ticker that was paused before authorizing.
 */
package com.mia.miababy.module.funplay.shake;

import com.mia.miababy.api.EmptyAuthCallback;
import com.mia.miababy.api.WeiboShareApi;

final class WeiboShareCallback extends EmptyAuthCallback {
	final ShakeActivity activity;

	WeiboShareCallback(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		WeiboShareApi.shareInfo(activity, activity.shareInfo);
		activity.rewardView.startScrolling();
	}

	@Override
	public final void onCancel() {
		activity.rewardView.startScrolling();
	}

	@Override
	public final void onFailure() {
		onCancel();
	}
}
