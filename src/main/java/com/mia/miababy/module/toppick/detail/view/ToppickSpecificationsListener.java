package com.mia.miababy.module.toppick.detail.view;

/**
 * Notified when the specifications block is tapped while it has text.
 */
public interface ToppickSpecificationsListener {
    void onSpecificationsClick();
}
