/*
 * Turns app and stream lifecycle calls into tab-separated, newline-terminated records and hands
 * each to a QosWriter. Every report sets the name on the one shared EventInfo, formats it and may
 * add columns for an error, network details, device info or stream stats. init must run before any
 * report, because it sets the static context and device id that EventInfo, DeviceInfo and
 * reportNetwork read.
 */
package com.pili.pldroid.qos;

import android.content.Context;
import android.content.SharedPreferences;

import com.pili.pldroid.internal.util.SystemUtils;

import java.util.Random;

public final class QosReporter {
    /**
     * Static, so all reporter instances share the context and id from the latest init.
     */
    static Context appContext;
    static String deviceId = null;
    private QosWriter writer = new QosWriter();
    private EventInfo eventInfo = new EventInfo(this);
    private DeviceInfo deviceInfo = new DeviceInfo(this);
    private StreamStats streamStats = new StreamStats(this);

    public final EventInfo getEventInfo() {
        return eventInfo;
    }

    public final StreamStats getStreamStats() {
        return streamStats;
    }

    public final void init(Context context) {
        appContext = context.getApplicationContext();
        writer.init(appContext);
        SharedPreferences sp = appContext.getSharedPreferences("qos", 0);
        String deviceId = sp.getString("deviceId", "");
        // An empty stored value means no id yet. The new id is the current milliseconds followed
        // by a random 0 to 998, so millis 123456 and 42 give "12345642".
        if ("".equals(deviceId)) {
            Random rand = new Random();
            deviceId = "" + System.currentTimeMillis() + rand.nextInt(999);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("deviceId", deviceId);
            // commit writes synchronously, so the id is stored before init returns.
            editor.commit();
        }
        this.deviceId = deviceId;
    }

    public final void flush() {
        writer.flush();
    }

    private void write(String text) {
        writer.write(text);
    }

    public final void reportAppLaunch() {
        eventInfo.setEventName("app_launch");
        eventInfo.updateNetwork();
        write(eventInfo.toString() + '\n');
        // A launch is followed at once by a system record and a network record, which use the
        // network value just updated.
        reportSystem();
        reportNetwork();
    }

    public final void reportStreamConnecting() {
        eventInfo.setEventName("stream_connecting");
        write(eventInfo.toString() + '\n');
    }

    public final void reportStreamConnected() {
        eventInfo.setEventName("stream_connected");
        write(eventInfo.toString() + '\n');
    }

    public final void reportStreamDisconnecting() {
        eventInfo.setEventName("stream_disconnecting");
        write(eventInfo.toString() + '\n');
    }

    public final void reportStreamDisconnected() {
        eventInfo.setEventName("stream_disconnected");
        write(eventInfo.toString() + '\n');
    }

    public final void reportStreamSendMetadata() {
        eventInfo.setEventName("stream_send_metadata");
        write(eventInfo.toString() + '\n');
    }

    public final void reportStreamError(int err, String msg) {
        eventInfo.setEventName("stream_error");
        // The error code and message become two extra columns after the header; a null or empty
        // message prints as a dash.
        write(eventInfo.toString() + '\t' + err + '\t' + valueOrDash(msg) + '\n');
    }

    public final void reportAppPause() {
        eventInfo.setEventName("android_app_pause");
        write(eventInfo.toString() + '\n');
    }

    public final void reportAppResume() {
        eventInfo.setEventName("android_app_resume");
        write(eventInfo.toString() + '\n');
    }

    public final void refreshNetwork() {
        eventInfo.updateNetwork();
        reportNetwork();
    }

    public final void refreshSystem() {
        reportSystem();
    }

    private void reportNetwork() {
        eventInfo.setEventName("network");
        String networkDetails = SystemUtils.getNetworkDetails(appContext);
        write(eventInfo.toString() + '\t' + valueOrDash(networkDetails) + '\n');
    }

    private void reportSystem() {
        eventInfo.setEventName("system");
        // deviceInfo.toString samples device state again each time, so each system record is
        // current.
        write(eventInfo.toString() + '\t' + deviceInfo.toString() + '\n');
    }

    public final void reportStream() {
        eventInfo.setEventName("stream");
        write(eventInfo.toString() + '\t' + streamStats.toString() + '\n');
    }

    static String valueOrDash(String value) {
        // Both null and empty map to "-", so no column is blank and tab positions stay fixed.
        return value == null || "".equals(value) ? "-" : value;
    }
}
