// Stand-in for the streaming engine's streamer (there is no camera, encoder or streaming server here): a session that opens on
// resume (event 1000), streams to the set URL in name only (event 0) and sends nothing, so its figures stay 0. Events reach the
// listener through StreamStatusEventHandler; the beauty mode goes through the filter manager's selection, and the stats module
// runs its reports when the configuration enables it.
package com.ralviria.recordlib.service.core;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.ralviria.recordlib.service.hardware.ksyfilter.ImageFilterManager;
import com.ralviria.recordlib.service.stats.StreamReportManager;
import com.ralviria.recordlib.service.stats.StreamStatusEventHandler;
import com.ralviria.recordlib.service.streamer.OnStatusListener;

public class KSYStreamer {
    static final int EVENT_STREAMING = 0;
    static final int EVENT_READY = 1000;

    private final Context context;
    private final ImageFilterManager filterManager = new ImageFilterManager();
    private StreamReportManager reportManager;
    private String url;
    private boolean previewing;
    private boolean streaming;

    public KSYStreamer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setConfig(KSYStreamerConfig config) {
        if (config.enableStreamStatModule && reportManager == null) {
            reportManager = new StreamReportManager(context, this);
            reportManager.start();
        }
    }

    public void setDisplayPreview(GLSurfaceView view) {
    }

    public void setBeautyFilter(int mode) {
        filterManager.createFilterByType(mode);
    }

    public void setOnStatusListener(OnStatusListener listener) {
        StreamStatusEventHandler.getInstance().setOnStatusListener(listener);
    }

    public void updateUrl(String url) {
        this.url = url;
        if (reportManager != null) {
            reportManager.setStreamUrl(url);
        }
    }

    public void onResume() {
        if (!previewing) {
            previewing = true;
            StreamStatusEventHandler.getInstance().emitEvent(EVENT_READY, 0, 0, null);
        }
    }

    public void onPause() {
        stopStream();
        previewing = false;
    }

    public void onDestroy() {
        onPause();
        if (reportManager != null) {
            reportManager.stop();
            reportManager = null;
        }
        StreamStatusEventHandler.getInstance().setOnStatusListener(null);
    }

    /**
     * Needs an open session and a URL.
     */
    public synchronized boolean startStream() {
        if (!previewing || streaming || TextUtils.isEmpty(url)) {
            return false;
        }
        streaming = true;
        if (reportManager != null) {
            reportManager.setCollecting(true);
        }
        StreamStatusEventHandler.getInstance().emitEvent(EVENT_STREAMING, 0, 0, null);
        return true;
    }

    public synchronized boolean stopStream() {
        if (!streaming) {
            return false;
        }
        streaming = false;
        if (reportManager != null) {
            reportManager.setCollecting(false);
        }
        return true;
    }

    public boolean switchCamera() {
        return previewing;
    }

    public long getUploadedBytes() {
        return 0L;
    }

    public long getEncodedFrames() {
        return 0L;
    }

    public int getVideoBitrate() {
        return 0;
    }

    public int getAudioBitrate() {
        return 0;
    }

    public int getDroppedFrames() {
        return 0;
    }
}
