package com.mia.miababy.uiwidget.video;

import android.view.View;
import android.widget.MediaController.MediaPlayerControl;

/**
 * The control bar a KSYVideoView drives: shown and hidden by the player, bound to the player it
 * controls.
 */
public interface IMediaController {

    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void show(int timeout);

    void showOnce(View view);
}
