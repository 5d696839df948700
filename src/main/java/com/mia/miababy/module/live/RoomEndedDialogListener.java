/*
 * Button handler for the room-ended dialog.
 */
package com.mia.miababy.module.live;

import android.content.DialogInterface;

final class RoomEndedDialogListener implements DialogInterface.OnClickListener {

	final RoomActivity activity;

	RoomEndedDialogListener(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Positive switches to the room in the current roomInfo, negative closes the activity, and
		// any other button does nothing.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			RoomActivity.switchToRoom(this.activity, this.activity.roomInfo);
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			this.activity.finish();
		}
	}
}
