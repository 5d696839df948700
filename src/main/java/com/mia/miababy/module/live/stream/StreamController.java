package com.mia.miababy.module.live.stream;

import android.content.Context;
import android.view.View;

/**
 * 推流控制器: the camera preview and stream pushing that LiveActivity drives, by the Pili (source 1)
 * or the KSY (source 2) engine. States go to the StreamEventListener with the codes listed there.
 */
public interface StreamController {

    /**
     * Creates the preview view; runs before configure.
     */
    View createPreviewView(Context context);

    void configure();

    void setStatusCallback(StreamEventListener callback);

    /**
     * The stream info from the server: a JSON string for Pili, a URL for KSY.
     */
    void setStreamUrl(Object streamInfo);

    boolean startStream();

    boolean stopStream();

    void switchCamera();

    void reloadCamera();

    /**
     * Opens the camera session; the listener is told state 1 once it is ready.
     */
    void resume();

    void pause();

    void destroy();
}
