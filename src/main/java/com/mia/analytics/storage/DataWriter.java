/*
 * Stores each analytics record as a JSON file for a later upload. An event gets a new file created
 * from its event id. A launch goes to one file per session id. A page goes to one file per session
 * and page number. Write errors are printed and not passed to the caller.
 */
package com.mia.analytics.storage;

import com.mia.analytics.core.AnalyticsConfig;
import com.mia.analytics.model.STEvent;
import com.mia.analytics.model.STLaunch;
import com.mia.analytics.model.STPage;
import com.mia.analytics.utils.AnalyticsStorage;
import com.mia.analytics.utils.GsonUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public final class DataWriter {

    public static void saveEvent(STEvent event) {
        writeToFile(AnalyticsStorage.createEventFile(event.eventId), event);
    }

    public static void saveLaunch(STLaunch launch) {
        File file = AnalyticsStorage.getLaunchFile(launch.session_id);
        writeToFile(file, launch);
    }

    public static void savePage(STPage page) {
        // The file is keyed by the current session id from AnalyticsConfig, not page.session_id.
        // Saving the same page again overwrites its file, which updates the visit after pause.
        File file = AnalyticsStorage.getPageFile(AnalyticsConfig.getSessionId(), page.page_num);
        writeToFile(file, page);
    }

    /**
     * FileWriter without append truncates an existing file, so each write replaces the whole
     * content with the new JSON.
     */
    private static void writeToFile(File file, Object obj) {
        BufferedWriter bufferedWriter = null;
        try {
            String jsonData = GsonUtils.toJson(obj);
            bufferedWriter = new BufferedWriter(new FileWriter(file));
            bufferedWriter.write(jsonData);
            bufferedWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                bufferedWriter.close();
            } catch (Exception e1) {
            }
        }
    }
}
