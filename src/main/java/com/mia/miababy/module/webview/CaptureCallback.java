/*
 * Receives the path of a saved page capture, which is null when saving the image failed.
 */
package com.mia.miababy.module.webview;

public interface CaptureCallback {
    void onCaptured(final String path);
}
