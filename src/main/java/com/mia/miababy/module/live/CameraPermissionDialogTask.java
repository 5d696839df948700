/*
 * Runnable that, when run, shows an alert on the live activity explaining the live camera
 * permission.
 */
package com.mia.miababy.module.live;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class CameraPermissionDialogTask implements Runnable {

	final LiveActivity activity;

	CameraPermissionDialogTask(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MYAlertDialog dialog =  new MYAlertDialog(this.activity, this.activity.getString(R.string.live_camera_permission_content));
		// A null listener means the single OK button is given no extra action.
		dialog.setSingleButton(this.activity.getString(R.string.live_camera_permission_ok), null);
		dialog.show();
	}
}
