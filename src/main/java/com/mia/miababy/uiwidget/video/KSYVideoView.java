// Stand-in for the KSYun player's video view (the SDK is not served by the registry and this
// machine decodes no video): it keeps the path, the play state and the listeners, and shows the
// loading view while a path waits to play; no frame is ever decoded.
package com.mia.miababy.uiwidget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController.MediaPlayerControl;

import com.ksyun.media.player.IMediaPlayer;

/**
 * Implements the platform MediaPlayerControl so that an IMediaController can query and drive this
 * view through setMediaPlayer.
 */
public class KSYVideoView extends FrameLayout implements MediaPlayerControl {

    private String mPath;
    private boolean mPlaying;
    private boolean mCompleted;
    private int mScalingMode;
    private View mBufferingIndicator;
    private View mPrepareLoadingView;
    private IMediaController mMediaController;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;

    public KSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KSYVideoView(Context context, AttributeSet attrs, boolean live) {
        super(context, attrs);
    }

    /**
     * Sets the path without starting playback and clears the completion flag. A null path hides
     * the loading view, and any other path shows it.
     */
    public void setVideoPath(String path) {
        mPath = path;
        mCompleted = false;
        if (mPrepareLoadingView != null) {
            mPrepareLoadingView.setVisibility(path == null ? GONE : VISIBLE);
        }
    }

    /**
     * The path must be set before start(), because start() plays only while a path is kept.
     */
    public void startPlay(String path) {
        setVideoPath(path);
        start();
    }

    public void setVideoScalingMode(int mode) {
        mScalingMode = mode;
    }

    public void setMediaBufferingIndicator(View view) {
        mBufferingIndicator = view;
    }

    public void setPrepareLoadingView(View view) {
        mPrepareLoadingView = view;
    }

    public void setMediaController(IMediaController controller) {
        mMediaController = controller;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public boolean isInCompletionState() {
        return mCompleted;
    }

    /**
     * Keeps the path, so a later start() plays again.
     */
    public void stopPlayback() {
        mPlaying = false;
        if (mPrepareLoadingView != null) {
            mPrepareLoadingView.setVisibility(GONE);
        }
    }

    /**
     * With true, the path is dropped, so start() leaves isPlaying false until a new path is set.
     */
    public void release(boolean clearTargetState) {
        stopPlayback();
        if (clearTargetState) {
            mPath = null;
        }
    }

    public void stopAndRelease() {
        release(true);
    }

    @Override
    public void start() {
        // Calling start() with no path leaves the view not playing.
        mPlaying = mPath != null;
        mCompleted = false;
    }

    @Override
    public void pause() {
        mPlaying = false;
    }

    /**
     * Duration and position are always 0, so a controller's progress stays at the beginning.
     */
    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    /**
     * Does nothing, which matches canSeekBackward and canSeekForward both returning false.
     */
    @Override
    public void seekTo(int pos) {
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * Lets a controller offer pause at any time. pause() only clears the playing flag.
     */
    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
