/*
 * Plays short raw sound resources for the shake feature through MediaPlayer, honouring the
 * sound-effect preference. When sounds are off, the callback runs at once, so callers continue the
 * same way either way.
 */
package com.mia.miababy.utils;

import android.media.MediaPlayer;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.exp.R;
import com.mia.miababy.preferences.GenericPrefs;

public final class ShakeSoundPlayer {

	public static void playShakeSound(final OnShakeFinishListener callback) {
		playSound(R.raw.shake, callback);
	}

	private static void playSound(int ResId, final OnShakeFinishListener callback) {
		if(!GenericPrefs.isSoundEffectSwitch()){
			if(callback != null){
				callback.onFinish();
			}
			return;
		}
		MediaPlayer mediaPlayer = MediaPlayer.create(AppInitializer.getApplication(), ResId);
		if(mediaPlayer != null){
			mediaPlayer.setLooping(false);
			mediaPlayer.start();
			// The completion listener releases the player, then calls back. If create returns
			// null, nothing plays and the callback is never called.
			mediaPlayer.setOnCompletionListener(new CompletionCallbackListener(callback));
		}
	}

	public static void playShakeResult(boolean won) {
		int raw = won ? R.raw.shake_won : R.raw.shake_fail;
		playSound(raw, null);
	}
}
