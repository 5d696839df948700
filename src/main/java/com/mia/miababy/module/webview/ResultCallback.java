/*
 * Single-method callback through which a caller receives one string result.
 */
package com.mia.miababy.module.webview;

public interface ResultCallback {
    public void onResult(String data);
}
