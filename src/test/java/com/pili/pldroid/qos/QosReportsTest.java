/*
 * Checks the QoS log under Robolectric. Events from the app launch and from the streaming side are
 * written to files/qos/qos.log as tab-separated records of eight fields. Each record starts with
 * one device id, which is also kept in the qos prefs. A stream-stats snapshot counts as changed
 * only when a value moves past its tolerance.
 */
package com.pili.pldroid.qos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QosReportsTest {

    @Test
    public void launchAndStreamEventsAreWrittenAsTabSeparatedRecordsOfOneDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The process's own manager may have started with an earlier test's app (the host's live screen).
        QosManager manager = new QosManager((byte) 0);
        manager.start(app);
        com.pili.pldroid.streaming.qos.QosReporter.getInstance().init(app);
        // A dropped frame on the streaming side reaches the qos package as a filter intent.
        com.pili.pldroid.streaming.qos.QosReporter.getInstance().reportEvent(162);
        // Idling the main looper runs the queued work, so the intent sent by the streaming
        // reporter reaches the qos side before the log is flushed.
        shadowOf(Looper.getMainLooper()).idle();
        manager.getReporter().reportStreamConnected();
        manager.getReporter().flush();

        List<String> lines = Files.readAllLines(new File(app.getFilesDir(), "qos/qos.log").toPath(), StandardCharsets.UTF_8);
        // A limit of -1 keeps trailing empty fields, so the count of eight holds even when the
        // last fields are empty.
        String[] launch = lines.get(0).split("\t", -1);
        assertEquals(8, launch.length);
        assertEquals("app_launch.v1", launch[2]);
        assertEquals("publish", launch[4]);
        assertEquals("-", launch[5]);
        assertTrue(lines.get(1).split("\t", -1)[2].equals("system.v1"));
        String deviceId = launch[0];
        assertFalse("-".equals(deviceId));
        assertEquals(deviceId, app.getSharedPreferences("qos", 0).getString("deviceId", ""));

        String error = null;
        String connected = null;
        for (String line : lines) {
            assertEquals(deviceId, line.split("\t")[0]);
            if (line.contains("\tstream_error.v1\t")) {
                // Only one stream_error record is allowed; a second one fails this check.
                assertTrue(error == null);
                error = line;
            } else if (line.contains("\tstream_connected.v1\t")) {
                connected = line;
            }
        }
        // Event 162 is expected as the error record's second-to-last field, followed by "-".
        assertTrue(error.endsWith("\t162\t-"));
        assertEquals(8, connected.split("\t", -1).length);
    }

    @Test
    public void streamStatsReportAChangeOnlyPastTheTolerance() {
        StreamStats stats = new StreamStats(null);
        // All-zero values are no change from a fresh StreamStats.
        assertFalse(stats.updateStats(0, 0, 0L, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0L, 0L));
        assertTrue(stats.updateStats(800, 48, 0L, 0L, 0, 15, 20, 0, 0, 0, 0, 100, 0L, 0L));
        // Drifts of 2 and the byte counts are no change; a drift of 3, a bitrate or an audio drop is.
        assertFalse(stats.updateStats(800, 48, 5000L, 10L, 2, 15, 22, 2, 2, 2, 0, 102, 9000L, 1000L));
        assertTrue(stats.updateStats(800, 48, 5000L, 10L, 2, 15, 22, 2, 2, 2, 0, 105, 9000L, 1000L));
        assertTrue(stats.updateStats(700, 48, 5000L, 10L, 2, 15, 22, 2, 2, 2, 0, 105, 9000L, 1000L));
        assertTrue(stats.updateStats(700, 48, 5000L, 10L, 2, 15, 22, 2, 2, 2, 1, 105, 9000L, 1000L));
        // toString joins the fourteen values of the last update with tabs, in argument order.
        assertEquals("700\t48\t5000\t10\t2\t15\t22\t2\t2\t2\t1\t105\t9000\t1000", stats.toString());
    }
}
