package com.mia.miababy.utils.log;

import android.util.Log;

import com.mia.commons.App;
import com.mia.miababy.preferences.MiaLogPrefs;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs to logcat and, for a tag switched on in the developer screen (MiaLogPrefs), to a file a day
 * under the tag's folder.
 */
public final class Logger {

    /**
     * The tags the developer screen lists.
     */
    public static final class Tag {
        public static final String LOGIN_SUCCESS_RECEIVER = "login_success_receiver";
        public static final String RONG_CLOUD = "app_rongcloud";
        public static final String AD_TRACK = "MZAdTrackUtils";
        public static final String ANALYTICS = "mia_analytics";
    }

    /**
     * The tag's log folder under the app's files, made when missing.
     */
    public static File getLogFile(String tag) {
        File dir = new File(new File(App.getContext().getFilesDir(), "logs"), tag);
        dir.mkdirs();
        return dir;
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Appends "time msg" to today's file of the tag while its flag is on.
     */
    public static synchronized void writeLog(String tag, String msg) {
        log(tag, msg);
        if (!MiaLogPrefs.getLogFlag(tag)) {
            return;
        }
        Date now = new Date();
        File file = new File(getLogFile(tag), new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
