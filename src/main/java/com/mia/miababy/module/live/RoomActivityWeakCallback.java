/*
 * Join-room listener that sends the join message once the chat room is joined, holding the room
 * activity only weakly.
 */
package com.mia.miababy.module.live;

import java.lang.ref.WeakReference;

import com.mia.miababy.module.live.im.JoinRoomListener;

final class RoomActivityWeakCallback implements JoinRoomListener {

	private final WeakReference<RoomActivity> activityRef;

	RoomActivityWeakCallback(RoomActivity activity) {
		this.activityRef = new WeakReference<>(activity);
	}

	@Override
	public void onJoined() {
		// If the activity has been collected, the join is ignored.
		final RoomActivity activity = activityRef.get();
		if (activity != null) {
			RoomActivity.sendJoinMessage(activity);
		}
	}
}
