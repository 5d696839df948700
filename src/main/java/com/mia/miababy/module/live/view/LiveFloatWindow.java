/*
 * Keeps a live or playback video playing in a small, draggable system-alert window. show builds
 * the instance on the application context, moves the caller's LiveVideoView into its holder and
 * adds it to the WindowManager. The static floatWindow field then marks it as showing until
 * release clears it. Live rooms also listen to chat messages, which can reopen the room or restart
 * play. Dragging moves the window, lifting the finger snaps it to an edge, and a tap opens the
 * room or playback screen.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.support.v4.view.ViewConfigurationCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ksyun.media.player.IMediaPlayer;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LiveRoomInfo;
import com.mia.miababy.module.live.im.ChatMessageReceiver;
import com.mia.miababy.module.live.im.ChatRoomManager;
import com.mia.miababy.module.live.im.IMMessage;
import com.mia.miababy.utils.ActivityNavigator;

import io.rong.imlib.model.Message;

public final class LiveFloatWindow extends FrameLayout implements IMediaPlayer.OnCompletionListener, ChatMessageReceiver {
	/**
	 * Paging touch slop shared by every instance and loaded by the first constructor; 0 means it
	 * is not loaded yet.
	 */
	private static int touchSlop;
	/**
	 * The window currently added to the WindowManager, or null; isShowing and getFloatWindow read
	 * it.
	 */
	private static LiveFloatWindow floatWindow;

	private static final int screenWidth = DensityUtil.getScreenWidth();
	/**
	 * Status-bar height, which onTouchEvent subtracts from raw y before positioning.
	 */
	private static final int screenHeight = DensityUtil.getStatusBarHeight();

	/**
	 * Touch-down point inside this view, so a drag keeps the same spot under the finger.
	 */
	private PointF touchDownPoint = new PointF();
	/**
	 * Raw screen position of the touch-down, compared on ACTION_UP to tell a tap from a drag.
	 */
	private PointF touchRawDown = new PointF();
	private LiveVideoView videoView;
	private LiveRoomInfo roomInfo;
	private boolean playback;
	private boolean ended;
	private WindowManager windowManager;
	private FrameLayout videoHolder;

	private LiveFloatWindow(Context context) {
		super(context);
		this.windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
		inflate(context, R.layout.live_float_video_window, this);
		this.videoHolder = (FrameLayout) this.findViewById(R.id.live_float_video_holder);

		if (LiveFloatWindow.touchSlop == 0) {
			ViewConfiguration configuration = ViewConfiguration.get(context);
			LiveFloatWindow.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
		}
	}

	// The window is anchored to the right edge, so params.x is the distance from the right.
	private void updatePosition(float rawX, float rawY, boolean adjust) {
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) this.getLayoutParams();
		// Example: screen 1080 wide, view 300 wide, rawX 500 and touch-down x 100 give left 400
		// and maxRight 380. A drag sets params.x to 380; on release, 400 > 380 snaps it to 0.
		int left = (int) (rawX - this.touchDownPoint.x);
		int maxRight = DensityUtil.getScreenWidth() - left - this.getWidth();
		if (adjust) {
			// snap to the nearer horizontal edge
			if (left > maxRight) {
				params.x = 0;
			} else {
				params.x = LiveFloatWindow.screenWidth - this.getWidth();
			}
		} else {
			params.x = maxRight;
		}
		params.y = (int) (rawY - this.touchDownPoint.y);
		this.windowManager.updateViewLayout(this, params);
	}

	/**
	 * Returns true once the window is added. On any exception it returns false, and if the video
	 * view was already moved in, it takes that view out again.
	 */
	public static boolean show(LiveRoomInfo roomInfo, LiveVideoView videoView) {
		LiveFloatWindow floatWindow = null;
		try {
			floatWindow = new LiveFloatWindow(AppInitializer.getApplication().getApplicationContext());
			floatWindow.roomInfo = roomInfo;
			floatWindow.playback = roomInfo.isPlayback();
			floatWindow.setVideoView(videoView);

			// TYPE_SYSTEM_ALERT puts the window above other apps, and FLAG_NOT_FOCUSABLE leaves
			// key input with the window underneath.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT);
			// Right and top gravity make params.x count from the right edge and params.y from the
			// top; updatePosition relies on this.
			params.gravity = Gravity.RIGHT | Gravity.TOP;
			floatWindow.windowManager.addView(floatWindow, params);
			// Only live rooms register for chat messages; release removes the listener in both
			// cases.
			if (!floatWindow.playback) {
				ChatRoomManager.addListener(floatWindow);
			}
			// Set only after addView has succeeded, so isShowing stays false when show fails.
			LiveFloatWindow.floatWindow = floatWindow;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// The window did not show: the view is taken out of it so the caller can put it back.
			if (floatWindow != null && floatWindow.videoView != null) {
				floatWindow.detachVideoView();
			}
			return false;
		}
	}

	public static boolean isShowing() {
		return LiveFloatWindow.floatWindow != null;
	}

	public static void close() {
		if (LiveFloatWindow.isShowing()) {
			LiveFloatWindow floatWindow = LiveFloatWindow.getFloatWindow();
			// Order matters: the chat room id and the video view are used before release, which
			// nulls videoView and clears floatWindow.
			ChatRoomManager.quitChatRoom(floatWindow.roomInfo.chat_room_id);
			floatWindow.videoView.stopAndRelease();
			floatWindow.detachVideoView();
			floatWindow.release();
		}
	}

	public static LiveFloatWindow getFloatWindow() {
		return LiveFloatWindow.floatWindow;
	}

	public final LiveVideoView detachVideoView() {
		// Clears the completion listener and removes the view from the holder, then returns it so
		// it can be placed elsewhere. videoView stays set until release.
		this.videoView.setOnCompletionListener(null);
		this.videoHolder.removeView(this.videoView);
		return this.videoView;
	}

	@Override
	public final void onMessageReceived(Message message, IMMessage imMessage) {
		// Type 9 marks the window ended and opens the room screen. Type 10 restarts play when the
		// message reports the actor coming back; with no live_info, startPlay receives a null URL.
		if (message == null || imMessage == null) return;
		switch (imMessage.type) {
			case 9:
				this.ended = true;
				ActivityNavigator.openRoom(this.getContext(), this.roomInfo.id);
				break;
			case 10:
				if (imMessage.getExtraActorComeBack()) {
					String playUrl = null;
					if (this.roomInfo.live_info != null) {
						playUrl = this.roomInfo.live_info.getPlayUrl();
					}

					this.videoView.startPlay(playUrl);
				}
				break;
			default:
				break;
		}
	}

	public final boolean isEnded() {
		return this.ended;
	}

	public final boolean isPlayback() {
		return this.playback;
	}

	public final void release() {
		// Unregisters from chat, drops the video reference, removes this view from the
		// WindowManager and clears the static instance. It does not detach the video view, so
		// close does that first.
		ChatRoomManager.removeListener(this);
		this.videoView = null;
		this.windowManager.removeView(this);
		LiveFloatWindow.floatWindow = null;
	}

	public final LiveRoomInfo getRoomInfo() {
		return this.roomInfo;
	}

	@Override
	public final void onCompletion(IMediaPlayer iMediaPlayer) {
		// Only playback reacts to the end of the video, by opening the playback screen.
		if (this.playback) {
			ActivityNavigator.openLivePlayback(this.getContext(), this.roomInfo);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.touchDownPoint.set(event.getX(), event.getY());
				this.touchRawDown.set(event.getRawX(), event.getRawY());
				break;
			case MotionEvent.ACTION_UP:
				// A lift within touchSlop of the down point on both axes counts as a tap. Example:
				// with a slop of 16 px, a lift 10 px right and 5 px down is still a tap.
				boolean click = Math.abs(event.getRawX() - this.touchRawDown.x) <= touchSlop
						&& Math.abs(event.getRawY() - this.touchRawDown.y) <= touchSlop;
				if (click) {
					if (this.playback) {
						ActivityNavigator.openLivePlayback(this.getContext(), this.roomInfo);
					} else {
						ActivityNavigator.openRoom(this.getContext(), this.roomInfo.id);
					}
				}
				// This also runs after a tap, so the window always snaps to the nearer edge when
				// the finger lifts.
				this.updatePosition(event.getRawX(), event.getRawY() - screenHeight, true);
				break;
			case MotionEvent.ACTION_MOVE:
				this.updatePosition(event.getRawX(), event.getRawY() - screenHeight, false);
				break;
		}
		// Consuming every event keeps the MOVE and UP events coming to this view.
		return true;
	}

	/**
	 * Adds the view to the holder and routes its completion events here; detachVideoView undoes
	 * both.
	 */
	public final void setVideoView(LiveVideoView videoView) {
		this.videoView = videoView;
		this.videoHolder.addView(videoView);
		this.videoView.setOnCompletionListener(LiveFloatWindow.this);
	}
}
