/*
 * Receives the shake draw response for ShakeActivity. On success the result goes to onShakeResult,
 * which leads to the dialog. The alert, login-required and error paths turn shaking back on
 * instead, since no dialog follows them.
 */
package com.mia.miababy.module.funplay.shake;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.ShakeResult;
import com.mia.miababy.utils.EventBusProxy;

final class ShakeResultCallback extends ApiCallback<ShakeResult> {
	final ShakeActivity activity;

	ShakeResultCallback(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final boolean shouldShowError() {
		return true;
	}

	@Override
	public final void onAlert(BaseDTO dto) {
		activity.shakeSensor.setShakeEnabled(true);
	}

	@Override
	public final void onLoginRequired() {
		super.onLoginRequired();
		EventBusProxy.setLoginTarget(activity);
		activity.shakeSensor.setShakeEnabled(true);
	}

	@Override
	public final void onError(VolleyError volleyError) {
		super.onError(volleyError);
		// Stops the hand swing at once; only the re-enabling waits.
		activity.handView.clearAnimation();
		/*shaking is enabled again after half a second*/
		activity.header.postDelayed(new EnableShakeRunnable(this), 500);
	}

	@Override
	public final void onSuccess(BaseDTO dto) {
		activity.onShakeResult((ShakeResult) dto);
	}
}
