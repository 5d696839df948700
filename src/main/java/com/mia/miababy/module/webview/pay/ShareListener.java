/*
 * Receives ShareHelper outcomes: an unknown mode, a platform's share, or a share that ended.
 */
package com.mia.miababy.module.webview.pay;

public interface ShareListener {
    void onUnknownShareMode(String mode);

    void onShareImageReady(String platform);

    void onShareFinished(boolean success);
}
