/*
 * Provides the playback bar: a play/pause toggle, a seek bar with buffered secondary progress, a
 * duration label and a full-screen toggle, all acting on the MediaPlayerControl given to
 * setMediaPlayer. A Handler runs two message loops: a progress refresh that reposts itself every
 * 300 ms while playing, and a one-shot hide posted after show(). play(), pause(), complete() and
 * reset() keep mIsPlaying, the play button's selected state and the progress loop in agreement,
 * and report each change to the PlayingListener. Full-screen clicks are only forwarded; the owner
 * sets the button's selected state through setFullScreenButtonState.
 */
package com.mia.miababy.uiwidget.video;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController.MediaPlayerControl;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mia.miababy.exp.R;

import java.util.Locale;

public class MediaController extends FrameLayout implements Handler.Callback, View.OnClickListener, SeekBar.OnSeekBarChangeListener, IMediaController {

	private static final int MSG_WHAT_UPDATE_PROGRESS = 0;
	private static final int MSG_WHAT_HIDE_CONTROLLER = 1;
	/**
	 * Milliseconds after show() before the controller hides itself.
	 */
	private static final long SHOW_DURATION = 5000;
	/**
	 * Milliseconds between progress refreshes.
	 */
	private static final int UPDATE_PROGRESS_INTERVAL = 300;

	private ImageButton mPlayView;
	private SeekBar mProgressView;
	private TextView mDurationView;
	private ImageButton mFullScreenView;

	private Handler mHandler;
	private OnFullScreenClickListener mOnFullScreenClickListener;
	private MediaPlayerControl mPlayer;
	private ActionListener mActionListener;
	private PlayingListener mPlayingListener;

	private MediaControllerStatusListener statusListener;

	/**
	 * The controller's own play state, which decides whether the play button pauses or plays; it
	 * is not read back from the player.
	 */
	private boolean mIsPlaying;
	/**
	 * Duration in milliseconds, used for the label and to convert between player position and
	 * seek-bar progress.
	 */
	private long mDuration;


	public MediaController(Context context) {
		this(context, null);
	}

	public MediaController(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.video_media_controller, this);
		mPlayView = (ImageButton) findViewById(R.id.video_controller_play);
		mProgressView = (SeekBar) findViewById(R.id.video_controller_progress);
		mDurationView = (TextView) findViewById(R.id.video_controller_duration);
		mFullScreenView = (ImageButton) findViewById(R.id.video_controller_full_screen);

		mPlayView.setOnClickListener(this);
		mFullScreenView.setOnClickListener(this);
		mProgressView.setOnSeekBarChangeListener(this);

		// Created in the constructor, so messages run on the thread that built the view.
		mHandler = new Handler(this);
	}

	private void cancelHideController() {
		mHandler.removeMessages(MSG_WHAT_HIDE_CONTROLLER);
	}

	/**
	 * Truncates to whole seconds and shows hours only when non-zero. Example: 3725000 ms is 3725
	 * s, so 1 h, 2 min, 5 s gives 01:02:05; 65000 ms gives 01:05.
	 */
	private static String formatTime(long timeMS) {
		int totalSeconds = (int) (timeMS / 1000);
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
				: String.format(Locale.US, "%02d:%02d", minutes, seconds);
	}

	private void sendUpdateProgressMessage() {
		mHandler.sendEmptyMessageDelayed(MSG_WHAT_UPDATE_PROGRESS, UPDATE_PROGRESS_INTERVAL);
	}

	private void startUpdateProgress() {
		// Removing any pending refresh first keeps a single refresh loop alive when play() is
		// called repeatedly.
		stopUpdateProgress();
		sendUpdateProgressMessage();
	}

	private void stopUpdateProgress() {
		mHandler.removeMessages(MSG_WHAT_UPDATE_PROGRESS);
	}

	private void updateProgress() {
		if (mPlayer != null) {
			// The duration is re-read on each tick, and the label is rewritten only when the value
			// changes.
			if (mDuration != mPlayer.getDuration()) {
				mDuration = mPlayer.getDuration();
				mDurationView.setText(formatTime(mDuration));
			}

			long position = mPlayer.getCurrentPosition();
			// Scaled to 0-100, like getBufferPercentage below. Example: position 30000 of 120000
			// ms gives 25.
			int progress = (int) (position * 1.0f / mDuration * 100);
			mProgressView.setProgress(progress);

			int buffer = mPlayer.getBufferPercentage();
			mProgressView.setSecondaryProgress(buffer);

			System.out.println("position:" + position + " progress:" +progress +" buffer:" + buffer);
		}
	}

	/**
	 * Unlike pause(), this leaves the player alone and does not cancel a pending hide.
	 */
	public void complete() {
		mIsPlaying = false;
		mPlayView.setSelected(false);
		stopUpdateProgress();
		if (mPlayingListener != null) {
			mPlayingListener.onPlayingChanged(mIsPlaying);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_WHAT_UPDATE_PROGRESS:
				// Refreshes and then reposts, so the loop runs until stopUpdateProgress removes
				// the pending message.
				updateProgress();
				sendUpdateProgressMessage();
				break;
			case MSG_WHAT_HIDE_CONTROLLER:
				hide();
				break;
		}
		return true;
	}

	@Override
	public void hide() {
		// Cancels any pending hide so it cannot fire again after a manual hide.
		cancelHideController();
		this.setVisibility(View.GONE);
		if(statusListener != null){
			statusListener.mediaControllerHide();
		}
	}

	@Override
	public boolean isShowing() {
		return this.getVisibility() == View.VISIBLE;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.video_controller_play:
				if (mIsPlaying) {
					pause();
				} else {
					// A listener returning true takes over the play click, and play() is skipped.
					if (mActionListener != null && mActionListener.onPlayClick()) {
						// the listener has handled the click itself
					} else {
						play();
					}
				}
				break;

			case R.id.video_controller_full_screen:
				if (mOnFullScreenClickListener != null) {
					// The button's selected state, set by the owner, decides between exit and
					// enter.
					if (mFullScreenView.isSelected()) {
						mOnFullScreenClickListener.onExitFullScreenClick();
					} else {
						mOnFullScreenClickListener.onFullScreenClick();
					}
				}
				break;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (mPlayer == null) {
			return;
		}
		// Only user drags seek; progress set by updateProgress arrives with fromUser false, so
		// refreshing never triggers a seek. Example: progress 50 of max 100 on a 120000 ms video
		// seeks to 60000 ms.
		if (fromUser && (mPlayer.canSeekForward() || mPlayer.canSeekBackward())) {
			int position = (int) (progress * 1.0f / seekBar.getMax() * mDuration);
			mPlayer.seekTo(position);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	public void pause() {
		if (mPlayer == null) {
			return;
		}
		mIsPlaying = false;
		mPlayView.setSelected(false);
		mPlayer.pause();
		// The pending hide is cancelled so the controller stays visible while paused.
		cancelHideController();
		stopUpdateProgress();
		if (mPlayingListener != null) {
			mPlayingListener.onPlayingChanged(mIsPlaying);
		}
	}

	public void play() {
		if (mPlayer == null) {
			return;
		}
		// play() schedules no hide; hiding only follows show().
		mIsPlaying = true;
		mPlayView.setSelected(true);
		mPlayer.start();
		startUpdateProgress();
		if (mPlayingListener != null) {
			mPlayingListener.onPlayingChanged(mIsPlaying);
		}
	}

	public void reset() {
		mIsPlaying = false;
		// The label keeps its old text until the next refresh sees a different duration or
		// setDuration is called.
		mDuration = 0;
		mProgressView.setProgress(0);
		mPlayView.setSelected(false);
		stopUpdateProgress();
		cancelHideController();
		if (mPlayingListener != null) {
			mPlayingListener.onPlayingChanged(mIsPlaying);
		}
	}

	public void setActionListener(ActionListener listener) {
		mActionListener = listener;
	}

	@Override
	public void setAnchorView(View view) {

	}

	public void setDuration(long duration) {
		mDuration = duration;
		mDurationView.setText(formatTime(mDuration));
	}

	public void setFullScreenButtonState(boolean isFullScreen) {
		mFullScreenView.setSelected(isFullScreen);
	}

	public void setFullScreenViewVisible(int isShow) {
		mFullScreenView.setVisibility(isShow);
	}

	@Override
	public void setMediaPlayer(MediaPlayerControl player) {
		mPlayer = player;
		if (mPlayer == null) {
			stopUpdateProgress();
		} else {
			// Brings the controller in line with a player that is already playing.
			if (mPlayer.isPlaying()) {
				startUpdateProgress();
				play();
			}
		}
	}

	public void setOnFullScreenClickListener(OnFullScreenClickListener listener) {
		mOnFullScreenClickListener = listener;
	}

	public void setPlayingListener(PlayingListener listener) {
		mPlayingListener = listener;
	}

	public void setStatusListener(MediaControllerStatusListener statusListener) {
		this.statusListener = statusListener;
	}

	@Override
	public void show() {
		this.setVisibility(View.VISIBLE);
		// The hide fires SHOW_DURATION later unless pause() or hide() removes it first.
		mHandler.sendEmptyMessageDelayed(MSG_WHAT_HIDE_CONTROLLER, SHOW_DURATION);
		if(statusListener != null){
			statusListener.mediaControllerShow();
		}
	}

	@Override
	public void show(int timeout) {
		// The timeout argument is ignored; SHOW_DURATION is used instead.
		show();
	}

	@Override
	public void showOnce(View view) {

	}

	/**
	 * Lets the owner intercept the play click; returning true means it handled the click.
	 */
	public interface ActionListener {

		boolean onPlayClick();
	}

	public interface MediaControllerStatusListener {

		void mediaControllerShow();
		void mediaControllerHide();
	}

	public interface OnFullScreenClickListener {

		void onFullScreenClick();

		void onExitFullScreenClick();
	}

	public interface PlayingListener {

		void onPlayingChanged(boolean isPlaying);
	}
}
