package com.ralviria.recordlib.service.stats;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.ralviria.recordlib.service.core.KSYStreamer;
import com.ralviria.recordlib.service.stats.report.HeaderInfo;
import com.ralviria.statlibrary.log.LogClient;

import org.json.JSONObject;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Timer;

/**
 * The stream's stats reports. start() fetches the local DNS, then sends the log header and asks
 * for the report interval; a timer ticks every second, samples while the stream is collected, and
 * every fifth tick sends a realtime message of the streamer's figures when realtime upload is on.
 */
public class StreamReportManager {
    static final long TICK_MILLIS = 1000L;

    final Context context;
    final IntervalListener intervalListener = new IntervalListener(this);
    private final KSYStreamer streamer;
    LogClient logReporter;
    volatile boolean collecting;
    volatile boolean realtimeUploadEnabled = true;
    volatile String serverIp;
    volatile String streamUrl;
    private volatile String header;
    private Timer timer;
    private long lastUploadedBytes;

    public StreamReportManager(Context context, KSYStreamer streamer) {
        this.context = context.getApplicationContext();
        this.streamer = streamer;
    }

    public synchronized void start() {
        if (timer != null) {
            return;
        }
        logReporter = LogClient.getInstance(context);
        new LocalDnsFetchTask(this).execute();
        timer = new Timer("StreamReportManager", true);
        timer.schedule(new StatsTimerTask(this), TICK_MILLIS, TICK_MILLIS);
    }

    public synchronized void stop() {
        collecting = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setCollecting(boolean collecting) {
        this.collecting = collecting;
    }

    /**
     * The server's address is looked up in the background; until then, and when the lookup fails,
     * it is left out of the messages.
     */
    public void setStreamUrl(final String streamUrl) {
        this.streamUrl = streamUrl;
        this.serverIp = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String host = Uri.parse(streamUrl).getHost();
                    if (host != null && streamUrl.equals(StreamReportManager.this.streamUrl)) {
                        serverIp = InetAddress.getByName(host).getHostAddress();
                    }
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
            }
        }, "StreamServerLookup").start();
    }

    void handleLocalDnsResponse(String response) {
        HeaderInfo.setLocalDns(response.trim());
    }

    /**
     * The header waits for the DNS fetch, whatever its outcome, so that it carries the local DNS
     * when there is one.
     */
    void onLocalDnsFetched() {
        new Thread(new HeaderUploadRunnable(this), "StreamLogHeader").start();
    }

    void saveHeader(String header) {
        this.header = header;
    }

    void sendLog(JSONObject message, boolean immediately) {
        if (logReporter != null) {
            logReporter.sendLog(message, immediately);
        }
    }

    /**
     * The kilobytes the streamer sent since the previous call.
     */
    int getUploadKBytes() {
        long uploaded = streamer.getUploadedBytes();
        int kBytes = (int) ((uploaded - lastUploadedBytes) / 1024);
        lastUploadedBytes = uploaded;
        return kBytes;
    }

    long getEncodedFrames() {
        return streamer.getEncodedFrames();
    }

    int getVideoBitrate() {
        return streamer.getVideoBitrate();
    }

    int getAudioBitrate() {
        return streamer.getAudioBitrate();
    }

    int getDroppedFrames() {
        return streamer.getDroppedFrames();
    }

    /**
     * The connected network's type, e.g. "WIFI" or "MOBILE", or "NONE".
     */
    String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }
}
