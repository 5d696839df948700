/*
 * Runnable that, when run, builds and shows an alert on the live activity explaining the live
 * audio permission.
 */
package com.mia.miababy.module.live;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class AudioPermissionDialogTask implements Runnable {

	final LiveActivity activity;

	AudioPermissionDialogTask(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MYAlertDialog audioDialog = new MYAlertDialog(this.activity, this.activity.getString(R.string.live_audio_permission_content));
		// The single button reuses the camera-permission OK label and is given no click listener.
		audioDialog.setSingleButton(this.activity.getString(R.string.live_camera_permission_ok), null);
		audioDialog.show();
	}
}
