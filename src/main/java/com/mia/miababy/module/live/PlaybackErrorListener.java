/*
 * Player error listener for playback: it stops playback and shows the play-error message in the
 * video loading view.
 */
package com.mia.miababy.module.live;

import com.ksyun.media.player.IMediaPlayer;
import com.mia.miababy.exp.R;

final class PlaybackErrorListener implements IMediaPlayer.OnErrorListener {

	final LivePlaybackActivity activity;

	PlaybackErrorListener(LivePlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
		this.activity.stopPlayback();
		this.activity.videoLoadingView.showError(R.string.live_playback_play_error);
		// Returning true reports the error as handled by this listener.
		return true;
	}
}
