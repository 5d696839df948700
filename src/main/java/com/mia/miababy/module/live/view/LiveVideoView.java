/*
 * Video view built on the KSY player widget, with a fixed scaling mode. createOnAppContext builds
 * it on the application context, so it holds no activity and can be moved into LiveFloatWindow,
 * which uses the same context.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.uiwidget.video.KSYVideoView;

public class LiveVideoView extends KSYVideoView {
	/**
	 * Private, so the one-argument form is reached only through createOnAppContext.
	 */
	private LiveVideoView(Context context) {
		this(context, null);
	}

	public LiveVideoView(Context context, android.util.AttributeSet attrs) {
		super(context, attrs, true);
		this.setVideoScalingMode(2);
	}

	public static LiveVideoView createOnAppContext() {
		return new LiveVideoView(AppInitializer.getApplication().getApplicationContext());
	}
}
