package com.mia.miababy.module.sns.publish.main;

import com.mia.miababy.model.MYActive;

/**
 * Notified with an active that the user has chosen.
 */
public interface OnActiveSelectListener {

    void onActiveSelected(MYActive active);
}
