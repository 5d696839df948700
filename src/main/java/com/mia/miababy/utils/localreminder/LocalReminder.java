package com.mia.miababy.utils.localreminder;

import java.util.HashMap;
import java.util.Map;

/**
 * A local notification to show at a set time, kept by LocalReminderScheduler under its id.
 */
public class LocalReminder {
    public String id;
    /**
     * The time to show it, in epoch milliseconds.
     */
    public long triggerInMillis;
    /**
     * Above 0 the reminder repeats at this interval after each showing.
     */
    public long intervalMillis;
    /**
     * With a repeating reminder, the hour of day (0-23) each later showing is set to; -1 keeps the
     * interval as it is.
     */
    public int nextTriggerHour = -1;
    public String notificationTitle;
    public String notificationContent;
    /**
     * The intent the notification opens, as Intent.toUri(0) gives it.
     */
    public String notificationIntentUri;
    /**
     * A LocalReminderTask subclass that runs, with the arguments, when the reminder shows.
     */
    public String triggerTaskClass;
    public Map<String, String> triggerTaskArguments = new HashMap<>();

    public void addTriggerTaskArgument(String key, String value) {
        triggerTaskArguments.put(key, value);
    }
}
