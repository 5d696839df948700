/*
 * A single title string for a reminder list section.
 */
package com.mia.miababy.model;

public class SecondKillMyReminderTitleInfo extends MYData {
    public String title;
}
