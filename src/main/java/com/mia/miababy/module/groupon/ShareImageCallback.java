/*
 * Receives the outcome of building a share card: either the saved image path or a failure notice.
 */
package com.mia.miababy.module.groupon;

public interface ShareImageCallback {
    void onShareImageReady(String imageFile);
    void onImageFailed();
}
