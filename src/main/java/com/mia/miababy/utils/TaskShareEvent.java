package com.mia.miababy.utils;

/**
 * Posted on the EventBus to open the task centre's share dialog. type 1 is a make-up sign-in (title
 * is the date, url the beans), type 2 a share task (content is the task id); TaskCenterActivity
 * acts on the share that follows.
 */
public final class TaskShareEvent {
    public String content;
    public String url;
    public int  type;
    public String title;
}
