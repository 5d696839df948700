/*
 * Receives the string that AppUtils.saveViewAsImageDefault returns for a finished share card.
 */
package com.mia.miababy.module.webview;

public interface ShareResultListener {
    public void onShareResult(String result);
}
