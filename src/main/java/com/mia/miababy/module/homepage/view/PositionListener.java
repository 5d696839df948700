/*
 * Callback interface that reports a changed image index as an int.
 */
package com.mia.miababy.module.homepage.view;

public interface PositionListener {
    void onPositionChanged(int currentImageIndx);
}
