/*
 * Bridges MediaPlayer completion to an OnShakeFinishListener: when playback completes it releases
 * the player, then notifies the callback if one was given.
 */
package com.mia.miababy.utils;

import android.media.MediaPlayer;

final class CompletionCallbackListener implements MediaPlayer.OnCompletionListener{

	final OnShakeFinishListener callback;

	CompletionCallbackListener(OnShakeFinishListener callback) {
		this.callback = callback;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		mp.release();
		if(callback != null){
			callback.onFinish();
		}
	}
}
