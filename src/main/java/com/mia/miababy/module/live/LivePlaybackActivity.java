/*
 * Plays back a recorded live room's HLS stream and, when the user leaves mid-playback, hands the
 * player view to a floating window instead of stopping it. The room comes from a serialized "room"
 * extra or, without one, is requested through LiveApi using the intent URI, after login if needed.
 * onPause moves the view out to the floating window, and onResume takes it back, restarting
 * playback when onNewIntent has switched rooms. The shared playbackActive flag and stopPlayback
 * tie the completion, finish and destroy paths together so the view is released when the screen
 * ends.
 */
package com.mia.miababy.module.live;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.ksyun.media.player.IMediaPlayer;
import com.mia.miababy.api.LiveApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LiveRoomInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.live.view.LiveActorView;
import com.mia.miababy.module.live.view.LiveFloatWindow;
import com.mia.miababy.module.live.view.LiveLoadingView;
import com.mia.miababy.module.live.view.LiveSalesView;
import com.mia.miababy.module.live.view.LiveVideoView;
import com.mia.miababy.uiwidget.video.MediaController;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

import java.lang.reflect.Method;

@SwipeBackDisabled
public class LivePlaybackActivity extends BaseActivity
        implements View.OnClickListener, IMediaPlayer.OnCompletionListener {

    /**
     * Null before a room is shown and after the view has been handed to the floating window;
     * onResume and stopPlayback check for that.
     */
    LiveVideoView videoView;
    private FrameLayout videoHolder;
    LiveLoadingView videoLoadingView;
    MediaController mediaController;

    private LiveActorView actorView;
    private LiveSalesView salesView;

    LiveLoadingView loadingView;

    private ViewPager floatContentPager;
    View floatContentView;

    LiveRoomInfo roomInfo;
    /**
     * Set by onNewIntent and consumed only by onResume when it reclaims the view from a showing
     * floating window.
     */
    private boolean roomChanged;
    /**
     * True from startPlayback until stopPlayback; onPause gives the view to the floating window
     * only while it is true.
     */
    boolean playbackActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_playback);

        videoHolder = (FrameLayout) findViewById(R.id.live_video_holder);

        videoLoadingView = (LiveLoadingView) findViewById(R.id.live_video_loading);
        videoLoadingView.setVisibility(View.GONE);

        View backBtn = findViewById(R.id.live_quit_room);
        backBtn.setOnClickListener(this);

        loadingView = (LiveLoadingView) findViewById(R.id.live_loading_view);

        floatContentPager = (ViewPager) findViewById(R.id.live_float_content_pager);
        floatContentView = View.inflate(this, R.layout.live_playback_float_content, null);
        actorView = (LiveActorView) floatContentView.findViewById(R.id.live_actor);
        salesView = (LiveSalesView) floatContentView.findViewById(R.id.live_sales);
        salesView.collapse();
        mediaController = (MediaController) floatContentView.findViewById(R.id.live_media_controller);
        mediaController.setFullScreenViewVisible(View.GONE);
        mediaController.setActionListener(new PlaybackPlayClickListener(this));
        floatContentPager.setAdapter(new PlaybackPagerAdapter(this));

        Intent intent = getIntent();
        roomInfo = (LiveRoomInfo) intent.getSerializableExtra("room");
        // A room passed directly is shown at once; otherwise loading goes through the URI and may
        // detour through the login page.
        if (roomInfo != null) {
            showRoomData();
        } else {
            loadRoomFromIntent();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LiveRoomInfo newRoomInfo = (LiveRoomInfo) intent.getSerializableExtra("room");
        // Only a room with a different id replaces the current one; a missing extra, no current
        // room or the same id leave everything unchanged. Playback is not restarted here, only
        // flagged for onResume.
        if (newRoomInfo != null && this.roomInfo != null
                && !this.roomInfo.id.equals(newRoomInfo.id)) {
            roomInfo = newRoomInfo;
            roomChanged = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Example: room A was playing in the floating window and the user opens room B;
        // onNewIntent sets roomChanged, and here the reclaimed view starts B's URL. If the view
        // instead finished while floating, it is released rather than left idle.
        if (LiveFloatWindow.isShowing()) {
            LiveFloatWindow floatWindow = LiveFloatWindow.getFloatWindow();
            videoView = floatWindow.detachVideoView();
            videoHolder.addView(videoView);
            if (roomChanged) {
                roomChanged = false;
                startPlayback();
            } else if (videoView.isInCompletionState()) {
                stopPlayback();
            }
            floatWindow.release();
        } else if (videoView == null) {
            loadingView.showMessage(R.string.live_playback_ended);
            stopPlayback();
        }

        // May pass null when no view exists, leaving the controller detached.
        mediaController.setMediaPlayer(videoView);
        if (videoView != null) {
            videoView.setOnCompletionListener(this);
        }
    }

    @Override
    protected void onPause() {
        // Hands the playing view to the floating window instead of stopping it, but only while
        // playback is active and drawing over other apps is allowed. Nulling videoView afterwards
        // keeps a later stopPlayback() from releasing the view the window now owns. A window that
        // fails to show gives the view back to the holder here.
        if (playbackActive && hasOverlayPermission(this)) {
            videoView.setOnPreparedListener(null);
            videoView.setOnErrorListener(null);
            videoHolder.removeView(videoView);
            mediaController.setMediaPlayer(null);
            if (LiveFloatWindow.show(roomInfo, videoView)) {
                videoView = null;
            } else {
                videoHolder.addView(videoView);
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        stopPlayback();
        super.onDestroy();
    }

    @Override
    public void finish() {
        stopPlayback();
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_quit_room:
                finish();
                break;
        }
    }

    /**
     * Paired with setLoginTarget in loadRoomFromIntent: a completed login retries the load, and a
     * cancelled one closes the screen.
     */
    public void onEventLogin() {
        loadRoomFromIntent();
    }

    public void onEventLoginCancel() {
        finish();
    }

    private void loadRoomFromIntent() {
        if (UserSessionApi.isLoggedIn()) {
            Uri uri = getIntent().getData();
            // Without a URI nothing is requested. Missing query parameters are passed on as null.
            if (uri != null) {
                String channelId = uri.getQueryParameter("room_id");
                String liveId = uri.getQueryParameter("live_id");
                loadingView.showMessage(R.string.live_room_loading);
                LiveApi.getLiveInfo(channelId, liveId, new PlaybackInfoCallback(this));
            }
        } else {
            EventBusProxy.setLoginTarget(this);
            ActivityNavigator.openLoginPage(this);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        stopPlayback();
    }

    final void showRoomData() {
        actorView.setData(roomInfo.user_info);
        salesView.setData(roomInfo.banners);
        videoView = LiveVideoView.createOnAppContext();
        videoHolder.addView(videoView);
        // The view must be in the holder before startPlayback, which plays into it and attaches
        // the controller.
        startPlayback();
    }

    final void startPlayback() {
        // Set before starting so a pause during buffering still moves the view to the floating
        // window.
        playbackActive = true;
        String hlsUrl = roomInfo.play_back_hls_url;
        videoView.startPlay(hlsUrl);
        // Listeners are attached after startPlay; onPause removes them before handing the view
        // off.
        videoView.setOnPreparedListener(new PlaybackPreparedListener(this));
        videoView.setOnErrorListener(new PlaybackErrorListener(this));
        videoLoadingView.showMessage(R.string.live_playback_buffering);
        mediaController.setMediaPlayer(videoView);
        mediaController.play();
    }

    final void stopPlayback() {
        // Clearing the flag first means a later onPause leaves the released view where it is.
        // finish and onDestroy both call this.
        playbackActive = false;
        if (videoView != null) {
            videoView.stopAndRelease();
            mediaController.complete();
        }
    }

    // Checks whether the app may draw over other apps (needed for the floating player)
    private static boolean hasOverlayPermission(Context context) {
        // Starts as true, so a failed lookup or call counts as permission granted.
        boolean hasOverlayPermission = true;
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (manager == null) {
                return true;
            }
            // checkOpNoThrow is looked up by reflection with an op code, the caller uid and the
            // package name, and its result is compared with MODE_ALLOWED.
            Method method = manager.getClass().getDeclaredMethod("checkOpNoThrow",
                    int.class, int.class, String.class);
            method.setAccessible(true);
            // 24 is the app-op code for drawing over other apps
            int mode = (Integer) method.invoke(manager, 24,
                    android.os.Process.myUid(), context.getPackageName());
            hasOverlayPermission = (mode == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
        }
        return hasOverlayPermission;
    }
}
