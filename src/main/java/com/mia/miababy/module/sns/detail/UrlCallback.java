/*
 * Callback interface with one method that delivers a URL string.
 */
package com.mia.miababy.module.sns.detail;

public interface UrlCallback {
    void onUrl(String url);
}
