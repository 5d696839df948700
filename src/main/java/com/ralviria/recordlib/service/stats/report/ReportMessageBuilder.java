/*
 * Turns device facts and one sample of stream figures into org.json objects. buildHeader reads the
 * platform build values, the context's package name and the local DNS from HeaderInfo.
 * buildRealtimeMessage copies the arguments it is given and adds a timestamp and the shared
 * StatsCounter's sample count.
 */
package com.ralviria.recordlib.service.stats.report;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON messages of the stream logs: the header that describes the device and app, and
 * the realtime message with the stream's figures.
 */
public class ReportMessageBuilder {

    public static JSONObject buildHeader(Context context) {
        JSONObject header = new JSONObject();
        try {
            header.put("platform", "android");
            header.put("os_version", Build.VERSION.RELEASE);
            header.put("model", Build.MODEL);
            header.put("package", context.getPackageName());
            // putOpt skips a null value, so local_dns is absent from the header until HeaderInfo
            // has been given a DNS.
            header.putOpt("local_dns", HeaderInfo.getLocalDns());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return header;
    }

    public static JSONObject buildRealtimeMessage(String streamUrl, String serverIp, int uploadKBytes, long encodedFrames,
                                                  int videoBitrate, int audioBitrate, int droppedFrames, String networkType) {
        JSONObject message = new JSONObject();
        try {
            message.put("type", "realtime");
            // The time is the wall clock when the message is built, in milliseconds, not when the
            // figures were read.
            message.put("time", System.currentTimeMillis());
            // A null stream URL or server address leaves its key out of the message instead of
            // writing null.
            message.putOpt("stream_url", streamUrl);
            message.putOpt("server_ip", serverIp);
            message.put("upload_kbytes", uploadKBytes);
            message.put("encoded_frames", encodedFrames);
            message.put("video_bitrate", videoBitrate);
            message.put("audio_bitrate", audioBitrate);
            message.put("dropped_frames", droppedFrames);
            message.putOpt("network", networkType);
            // The process-wide counter's running total of sampled ticks, not a count since the
            // previous message.
            message.put("sampled_seconds", StatsCounter.getInstance().getSampleCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }
}
