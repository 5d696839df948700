package com.mia.miababy.module.live;

import java.lang.ref.WeakReference;

import com.mia.miababy.module.live.im.JoinRoomListener;

/**
 * Forwards the chat-room joined notice to RoomActivity.onChatRoomJoined for the activity it was
 * built with.
 */
final class RoomActivityWeakCallback implements JoinRoomListener {

	final RoomActivity activity;

	RoomActivityWeakCallback(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onJoined() {
		final RoomActivity activity = new WeakReference<>(this.activity).get();
		if (activity != null) {
			RoomActivity.sendJoinMessage(activity);
		}
	}
}
