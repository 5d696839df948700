/*
 * Wraps a KSYVideoView and a MediaController, both inflated from video_view, and wires them to
 * each other in the constructor. Player errors and completion come back to this class, which
 * forwards them to an optional MYVideoViewActionListener; for errors with no listener, it shows a
 * toast instead. Full screen moves the first child, the wrapper, out of its parent into the
 * Activity's content view and back. It also toggles the window's fullscreen flag and the requested
 * orientation. Play and pause go through the controller so its UI stays in sync, and detaching
 * from the window releases the player.
 */
package com.mia.miababy.uiwidget.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ksyun.media.player.IMediaPlayer;
import com.mia.miababy.exp.R;

public class MYVideoView extends FrameLayout implements IMediaPlayer.OnCompletionListener,
		IMediaPlayer.OnErrorListener, MediaController.OnFullScreenClickListener {

	private static final String TAG = "MYVideoView";

	/**
	 * Orientation the Activity requested before entering full screen, saved by
	 * changeWindowState(true) and restored by changeWindowState(false).
	 */
	private int mOriginalOrientation;
	private boolean mIsFullScreenState;
	/**
	 * Set by every pause(); resume() does nothing unless it is true.
	 */
	private boolean mIsPauseState;
	/**
	 * True when pause() found the video already not playing, so resume() leaves it stopped instead
	 * of restarting it.
	 */
	private boolean mIsManualPause;

	/**
	 * Root of the inflated layout; this is the view moved into the full-screen container and back.
	 */
	private View mVideoWrapperView;
	private KSYVideoView mVideoView;
	private MediaController mMediaController;
	private View mFullScreenExitView;


	/**
	 * The Activity's android.R.id.content view, looked up on the first full-screen request; it
	 * stays null for a non-Activity context, which turns full screen into a no-op.
	 */
	private ViewGroup mFullScreenContainer;
	/**
	 * Parent of the wrapper before full screen, so exitFullScreen can put the wrapper back where
	 * it was.
	 */
	private ViewGroup mVideoWrapperHolderView;

	private MYVideoViewActionListener mActionListener;


	public MYVideoView(Context context) {
		this(context, null);
	}

	public MYVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflates with this view as root, so the layout's root becomes child 0, read just below.
		inflate(context, R.layout.video_view, this);

		mVideoWrapperView = getChildAt(0);
		mVideoView = (KSYVideoView) findViewById(R.id.video_player);
		mMediaController = (MediaController) findViewById(R.id.media_controller);

		View loadingView = findViewById(R.id.video_loading);
		// One loading view serves for both buffering and preparing.
		mVideoView.setMediaBufferingIndicator(loadingView);
		mVideoView.setPrepareLoadingView(loadingView);
		mVideoView.setMediaController(mMediaController);
		// The controller needs the player as a MediaPlayerControl for start, pause, seek, position
		// and buffer queries.
		mMediaController.setMediaPlayer(mVideoView);
		mMediaController.setOnFullScreenClickListener(this);

		mVideoView.setOnErrorListener(this);
		mVideoView.setOnCompletionListener(this);

		mFullScreenExitView = findViewById(R.id.video_full_screen_exit);
		// The exit button is visible only while in full screen.
		mFullScreenExitView.setVisibility(View.GONE);
		mFullScreenExitView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitFullScreen();
			}
		});
	}

	/**
	 * Does nothing unless the context is an Activity. The orientation is read before landscape is
	 * forced; otherwise the saved value would be landscape itself.
	 */
	private void changeWindowState(boolean isFullScreen) {
		Context context = getContext();
		Activity activity = null;
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
		if (activity != null) {
			if (isFullScreen) {
				activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				mOriginalOrientation = activity.getRequestedOrientation();
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				activity.setRequestedOrientation(mOriginalOrientation);
			}
		}
	}

	private void fullScreen() {
		if (mFullScreenContainer == null && getContext() instanceof Activity) {
			mFullScreenContainer = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
		}
		// Returning while already full screen keeps the saved holder from being overwritten with
		// the full-screen container.
		if (mIsFullScreenState || mFullScreenContainer == null) {
			return;
		}
		mIsFullScreenState = true;
		mMediaController.setFullScreenButtonState(mIsFullScreenState);
		mFullScreenExitView.setVisibility(View.VISIBLE);

		// The wrapper must leave its current parent first, because adding a view that still has a
		// parent throws IllegalStateException.
		mVideoWrapperHolderView = (ViewGroup) mVideoWrapperView.getParent();
		if (mVideoWrapperHolderView != null) {
			mVideoWrapperHolderView.removeView(mVideoWrapperView);
		}
		mFullScreenContainer.addView(mVideoWrapperView);
		changeWindowState(true);
	}

	public void exitFullScreen() {
		if (!mIsFullScreenState || mFullScreenContainer == null) {
			return;
		}
		// The listener is called before the state flips, so isFullScreenState() still returns true
		// inside the callback.
		if (mActionListener != null) {
			mActionListener.videoViewDidExitFullScreen();
		}
		mIsFullScreenState = false;
		mMediaController.setFullScreenButtonState(mIsFullScreenState);
		mFullScreenExitView.setVisibility(View.GONE);

		mFullScreenContainer.removeView(mVideoWrapperView);
		// Falls back to this view when no holder was saved.
		if (mVideoWrapperHolderView != null) {
			mVideoWrapperHolderView.addView(mVideoWrapperView);
		} else {
			addView(mVideoWrapperView);
		}
		changeWindowState(false);
	}

	public boolean isFullScreenState() {
		return mIsFullScreenState;
	}

	@Override
	public void onCompletion(IMediaPlayer iMediaPlayer) {
		mMediaController.complete();
		if (mActionListener != null) {
			mActionListener.videoViewDidComplete(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removing the view from its window stops and releases the player.
		release();
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
		// Pausing through pause() stops the controller's progress loop and marks the play button
		// as not playing.
		pause();

		if (mActionListener != null) {
			mActionListener.videoViewDidReceiveError(this, what);
		} else {
			String toastText;
			// Maps the error code to one of three toasts: four codes give an unknown-error
			// message, -1010 an unsupported-format message, and any other code a poor-network
			// message.
			switch (what) {
				case -1007:
				case 1:
				case 100:
				case 200:
					toastText = "未知错误";
					break;
				case -1010:
					toastText = "视频格式不支持";
					break;
				default:
					toastText = "网络不给力";
					break;
			}
			Toast.makeText(getContext(), toastText, Toast.LENGTH_SHORT).show();
		}

		// Returns true to report the error as handled.
		return true;
	}

	@Override
	public void onExitFullScreenClick() {
		exitFullScreen();
	}

	@Override
	public void onFullScreenClick() {
		fullScreen();
		if (mActionListener != null) {
			mActionListener.videoViewDidFullScreen(this);
		}
	}

	public void pause() {
		// Read before the controller pauses the player. Example: pause() while playing sets false,
		// so resume() plays again; a second pause() then finds it stopped and sets true.
		mIsManualPause = !mVideoView.isPlaying();
		mMediaController.pause();
		mIsPauseState = true;
	}

	public void release() {
		pause();
		mVideoView.stopPlayback();
		mVideoView.release(true);
	}

	public void reset() {
		// Resets only the controller's state and display; the player is not stopped.
		mMediaController.reset();
	}

	public void resume() {
		if (mIsManualPause || !mIsPauseState) {
			return;
		}
		start();
	}

	public void setActionListener(MYVideoViewActionListener listener) {
		mActionListener = listener;
	}

	public void setFullScreenContainer(final ViewGroup fullScreenContainer) {

	}

	public void setFullScreenVisible(int visible) {
		mMediaController.setFullScreenViewVisible(visible);
	}

	public void setPlayingListener(MediaController.PlayingListener listener) {
		mMediaController.setPlayingListener(listener);
	}

	public void setMediaControllerStatusListener(MediaController.MediaControllerStatusListener listener){
		mMediaController.setStatusListener(listener);
	}

	public void setVideoPath(String path) {
		mVideoView.setVideoPath(path);
	}

	public void start() {
		// Goes through the controller so the play button, progress loop and PlayingListener stay
		// in step with the player.
		mMediaController.play();
	}

	public interface MYVideoViewActionListener {

		void videoViewDidReceiveError(MYVideoView videoView, int errorCode);

		void videoViewDidExitFullScreen();

		void videoViewDidFullScreen(MYVideoView videoView);

		void videoViewDidComplete(MYVideoView videoView);
	}

	/**
	 * No-op implementation so callers can override only the callbacks they need.
	 */
	public static class MYVideoViewSimpleActionListener implements MYVideoViewActionListener {
		@Override
		public void videoViewDidReceiveError(MYVideoView videoView, int errorCode) {

		}

		@Override
		public void videoViewDidExitFullScreen() {

		}

		@Override
		public void videoViewDidFullScreen(MYVideoView videoView) {

		}

		@Override
		public void videoViewDidComplete(MYVideoView videoView) {

		}
	}
}
