/*
 * Play-button handler for playback: it resumes through the media controller when playback is
 * active, and otherwise starts playback anew.
 */
package com.mia.miababy.module.live;

import com.mia.miababy.uiwidget.video.MediaController;

final class PlaybackPlayClickListener implements MediaController.ActionListener {

	final LivePlaybackActivity activity;

	PlaybackPlayClickListener(LivePlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPlayClick() {
		if (this.activity.videoView == null) {
			// Without a video view, the click is reported as not handled.
			return false;
		}
		if (this.activity.playbackActive) {
			this.activity.mediaController.play();
		} else {
			this.activity.startPlayback();
		}
		return true;
	}
}
