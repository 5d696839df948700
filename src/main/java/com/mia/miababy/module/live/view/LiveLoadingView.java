package com.mia.miababy.module.live.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The room and playback screens' state view over the video: a spinner with a message while loading
 * or connecting, or a message alone for an error or an ended room.
 */
public class LiveLoadingView extends LinearLayout {

	private ProgressBar progressBar;
	private TextView messageView;

	public LiveLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);

		progressBar = new ProgressBar(context);
		addView(progressBar, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		messageView = new TextView(context);
		messageView.setTextColor(Color.WHITE);
		messageView.setGravity(Gravity.CENTER);
		addView(messageView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	public void showMessage(int resId) {
		show(getResources().getString(resId), true);
	}

	public void showError(int resId) {
		show(getResources().getString(resId), false);
	}

	public void showErrorMessage(String message) {
		show(message, false);
	}

	private void show(String message, boolean loading) {
		setVisibility(VISIBLE);
		progressBar.setVisibility(loading ? VISIBLE : GONE);
		messageView.setText(message);
	}
}
