/*
 * Hides the live room's video loading view once the player reports that it is prepared.
 */
package com.mia.miababy.module.live;

import android.view.View;

import com.ksyun.media.player.IMediaPlayer;

final class RoomPreparedListener implements IMediaPlayer.OnPreparedListener {

	final RoomActivity activity;

	RoomPreparedListener(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(IMediaPlayer player) {
		this.activity.videoLoadingView.setVisibility(View.GONE);
	}
}
