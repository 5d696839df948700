/*
 * Stores the tracker's events and session records as separate JSON files and reads them back in
 * batches. Callers take a path from createEventFile, getLaunchFile or getPageFile and write the
 * record there. loadEvents and loadSessions parse the files with GsonUtils and note which file
 * each record came from; deleteEvent and deleteSession then remove exactly those files, so a load
 * has to come before its delete. Every path starts from AnalyticsTracker.getContext(), which must
 * be set before any call, and each folder getter creates its folder as a side effect.
 */
package com.mia.analytics.utils;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.analytics.model.STEvent;
import com.mia.analytics.model.STLaunch;
import com.mia.analytics.model.STPage;
import com.mia.analytics.model.STSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The tracker's records, one JSON file each, under the app's files folder:
 * mia_analytics/events/&lt;time&gt;_&lt;n&gt;_&lt;event id&gt;.json for events and
 * mia_analytics/sessions/&lt;session id&gt;/launch.json and page_&lt;page number&gt;.json for a session.
 */
public final class AnalyticsStorage {
    private static final String LAUNCH_FILE = "launch.json";
    private static final String PAGE_PREFIX = "page_";
    /**
     * A process-wide counter placed after the millisecond time, so two events created in the same
     * millisecond still get different file names, for example "<ms>_1_a.json" and "<ms>_2_a.json".
     */
    private static final AtomicInteger eventSequence = new AtomicInteger();
    /**
     * Cached install id, read or created once by the synchronized getMiaId.
     */
    private static String miaId;

    private static File getRoot() {
        return new File(AnalyticsTracker.getContext().getFilesDir(), "mia_analytics");
    }

    /**
     * mkdirs reports failure only through its result, which is ignored here, so the returned
     * folder may still not exist; listFiles below copes with that.
     */
    private static File getDir(File dir) {
        dir.mkdirs();
        return dir;
    }

    private static File getEventDir() {
        return getDir(new File(getRoot(), "events"));
    }

    private static File getSessionRoot() {
        return getDir(new File(getRoot(), "sessions"));
    }

    private static File getSessionDir(String sessionId) {
        // String.valueOf turns a null id into a folder named "null" instead of throwing.
        return getDir(new File(getSessionRoot(), String.valueOf(sessionId)));
    }

    /**
     * A new file name for each event, so that no event overwrites another.
     */
    public static File createEventFile(String eventId) {
        String name;
        try {
            // URL-encoding makes the id usable as a file name: a "/" becomes "%2F", so an id
            // cannot point into another folder.
            name = URLEncoder.encode(String.valueOf(eventId), "UTF-8");
        } catch (IOException e) {
            // The time and counter still make the name unique when the id cannot be encoded.
            name = "";
        }
        return new File(getEventDir(), System.currentTimeMillis() + "_" + eventSequence.incrementAndGet() + "_" + name + ".json");
    }

    public static File getLaunchFile(String sessionId) {
        return new File(getSessionDir(sessionId), LAUNCH_FILE);
    }

    public static File getPageFile(String sessionId, long pageNum) {
        return new File(getSessionDir(sessionId), PAGE_PREFIX + pageNum + ".json");
    }

    private static File[] listFiles(File dir) {
        File[] files = dir.listFiles();
        // File.listFiles returns null for a missing folder or an I/O error; an empty array lets
        // every caller loop without a null check.
        return files == null ? new File[0] : files;
    }

    private static List<File> listPageFiles(File sessionDir) {
        List<File> pages = new ArrayList<>();
        for (File file : listFiles(sessionDir)) {
            // The prefix check leaves launch.json and anything else in the session folder out of
            // the page list.
            if (file.getName().startsWith(PAGE_PREFIX)) {
                pages.add(file);
            }
        }
        return pages;
    }

    public static int getEventCount() {
        // Counts every file in the events folder, including unreadable ones that loadEvents has
        // not yet deleted.
        return listFiles(getEventDir()).length;
    }

    public static int getPageCount() {
        int count = 0;
        for (File sessionDir : listFiles(getSessionRoot())) {
            count += listPageFiles(sessionDir).size();
        }
        return count;
    }

    /**
     * Stored events, oldest first. A file that holds no event is dropped.
     */
    public static List<STEvent> loadEvents() {
        File[] files = listFiles(getEventDir());
        // Files sort by path, and they all share one folder, so the order follows the names; the
        // leading time in each name puts the oldest event first.
        Arrays.sort(files);
        List<STEvent> events = new ArrayList<>();
        for (File file : files) {
            STEvent event = GsonUtils.fromJson(readFile(file), STEvent.class);
            // A file that fails to parse or reads as empty gives null; it is deleted so it is not
            // read again on every load.
            if (event == null) {
                file.delete();
            } else {
                // The name is kept so deleteEvent can find this file after the upload.
                event._filename = file.getName();
                events.add(event);
            }
        }
        return events;
    }

    /**
     * Each stored session with its launch (null once uploaded) and its pages in page order.
     */
    public static List<STSession> loadSessions() {
        List<STSession> sessions = new ArrayList<>();
        for (File sessionDir : listFiles(getSessionRoot())) {
            STSession session = new STSession();
            session.session_id = sessionDir.getName();
            File launchFile = new File(sessionDir, LAUNCH_FILE);
            if (launchFile.exists()) {
                // The launch can be null when its file does not parse, but the file is still
                // recorded so deleteSession removes it.
                session.launch = GsonUtils.fromJson(readFile(launchFile), STLaunch.class);
                session.files.add(launchFile);
            }
            for (File pageFile : listPageFiles(sessionDir)) {
                STPage page = GsonUtils.fromJson(readFile(pageFile), STPage.class);
                if (page != null) {
                    session.pages.add(page);
                }
                // Unparsable page files are recorded too, so deleting the session also clears
                // them.
                session.files.add(pageFile);
            }
            Collections.sort(session.pages, new Comparator<STPage>() {
                @Override
                public int compare(STPage p1, STPage p2) {
                    // Listing order is not defined, hence the sort by page_num, ascending; pages
                    // 3, 1, 2 come out as 1, 2, 3, and equal numbers return 0.
                    return p1.page_num < p2.page_num ? -1 : (p1.page_num == p2.page_num ? 0 : 1);
                }
            });
            // A folder with neither a launch nor any page files is removed here; File.delete
            // removes only empty folders.
            if (session.files.isEmpty()) {
                sessionDir.delete();
            } else {
                sessions.add(session);
            }
        }
        return sessions;
    }

    public static void deleteEvent(STEvent event) {
        new File(getEventDir(), event._filename).delete();
    }

    /**
     * Deletes the files the session was loaded from; records saved since then stay.
     */
    public static void deleteSession(STSession session) {
        // Only the files listed at load time are deleted, and the folder stays; once it is empty,
        // a later loadSessions removes it.
        for (File file : session.files) {
            file.delete();
        }
    }

    /**
     * This install's own id: made once and kept in the tracker's folder.
     */
    public static synchronized String getMiaId() {
        if (miaId == null) {
            File file = new File(getDir(getRoot()), "miaid");
            // trim drops surrounding whitespace and newlines; a missing or unreadable file leaves
            // the id empty, so a new one is made.
            String id = file.exists() ? readFile(file).trim() : "";
            if (id.isEmpty()) {
                // A random UUID without its dashes: 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                // A failed write is only printed, and the id is still cached, so it lasts for this
                // process only.
                writeFile(file, id);
            }
            miaId = id;
        }
        return miaId;
    }

    private static String readFile(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length; read may return fewer bytes per call,
            // hence the loop.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // End of stream before the buffer is full means the file shrank; only the bytes
                // read are decoded.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable file reads as "", which loadEvents and loadSessions treat as a file
            // with no record.
            return "";
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }
    }

    private static void writeFile(File file, String text) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
