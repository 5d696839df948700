/*
 * Receives the file path that results when a share view is saved as an image.
 */
package com.mia.miababy.module.toppick.detail.view;

public interface OnBitmapCreateDoneListener {
    void onBitmapCreated(String path);
}
