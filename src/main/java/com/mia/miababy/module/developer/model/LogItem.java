package com.mia.miababy.module.developer.model;

/**
 * One Logger tag in the developer log list: its name, whether logging is on and how many log
 * files it has.
 */
public final class LogItem {
    public String tag;
    public boolean enabled;
    public int fileCount;
}
