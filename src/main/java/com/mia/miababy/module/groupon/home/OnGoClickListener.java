/*
 * Callback fired when the empty-state panel's go button is tapped.
 */
package com.mia.miababy.module.groupon.home;

public interface OnGoClickListener {
    void onGoClick();
}
