package com.mia.miababy.preferences;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Flash-sale reminders: a flag per itemId_promotionId, a count of reminded items per promotion id,
 * and the ids of all reminded items as one comma-separated string (sent as the "ids" parameter).
 */
@PrefName(name = "second_kill")
public final class SecondKillPrefs extends BasePrefs {

    private static final String REMINDER_IDS = "reminder_ids";

    /**
     * The reminded ids joined with commas, or null when there are none.
     */
    public static String getReminderIds() {
        return getPrefs().getString(REMINDER_IDS, null);
    }

    private static List<String> getReminderIdList() {
        String ids = getReminderIds();
        return TextUtils.isEmpty(ids) ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(ids.split(",")));
    }

    private static void saveReminderIdList(List<String> ids) {
        getEditor().putString(REMINDER_IDS, TextUtils.join(",", ids)).commit();
    }

    public static void addReminder(String id) {
        List<String> ids = getReminderIdList();
        if (!ids.contains(id)) {
            ids.add(id);
            saveReminderIdList(ids);
        }
    }

    /**
     * Drops the id from the reminded ids; with removeFlag its flag goes too.
     */
    public static void removeReminder(String id, boolean removeFlag) {
        List<String> ids = getReminderIdList();
        if (ids.remove(id)) {
            saveReminderIdList(ids);
        }
        if (removeFlag) {
            getEditor().remove(id).commit();
        }
    }

    /**
     * Removes every entry whose key starts with the prefix.
     */
    public static void removeByPrefix(String prefix) {
        if (TextUtils.isEmpty(prefix)) {
            return;
        }
        SharedPreferences.Editor editor = getEditor();
        for (String key : getPrefs().getAll().keySet()) {
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.commit();
    }

    public static boolean getFlag(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public static void saveBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value).commit();
    }

    public static int getInt(String key) {
        return getPrefs().getInt(key, 0);
    }

    public static void saveInt(String key, int value) {
        getEditor().putInt(key, value).commit();
    }
}
