/*
 * Runs when the shake sound ends: it plays the win sound only for status 1 and the no-win sound
 * otherwise, then builds, fills and shows the result dialog. The dialog's dismissal re-enables
 * shaking on the activity.
 */
package com.mia.miababy.module.funplay.shake;

import com.mia.miababy.model.ShakeResult;
import com.mia.miababy.utils.OnShakeFinishListener;
import com.mia.miababy.utils.ShakeSoundPlayer;

final class ShakeResultPopupCallback implements OnShakeFinishListener {
	final ShakeActivity activity;
	final ShakeResult result;

	ShakeResultPopupCallback(ShakeActivity activity, ShakeResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public final void onFinish() {
		ShakeSoundPlayer.playShakeResult(result.result.status == 1);
		ShakeResultDialog dialog = new ShakeResultDialog(activity);
		dialog.bindResult(result.result);
		dialog.setListener(activity);
		dialog.setOnDismissListener(new ShakeDismissListener(activity));
		dialog.show();
	}
}
