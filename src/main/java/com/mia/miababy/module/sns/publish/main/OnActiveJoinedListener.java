package com.mia.miababy.module.sns.publish.main;

import com.mia.miababy.model.MYActive;

/**
 * Notified with the active that a row joins; PublishActiveListView receives this from each of its
 * rows.
 */
public interface OnActiveJoinedListener {

    void onActiveJoined(MYActive active);
}
