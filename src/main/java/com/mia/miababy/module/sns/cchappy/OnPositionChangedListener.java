/*
 * Callback that takes a single int position when that position changes.
 */
package com.mia.miababy.module.sns.cchappy;

public interface OnPositionChangedListener {
    void onPositionChanged(int position);
}
