package com.mia.miababy.utils.localreminder;

import java.util.Map;

/**
 * Work that a reminder runs when it shows. Subclasses need a no-argument constructor, which may be
 * private.
 */
public abstract class LocalReminderTask {

    public abstract void execute(Map<String, String> arguments);
}
