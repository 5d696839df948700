/*
 * Callback invoked when the user asks to retry a failed load.
 */
package com.mia.miababy.module.search;

public interface RetryListener {
    void onRetry();
}
