/*
 * Callback for reporting a changed search keyword to its listener.
 */
package com.mia.miababy.module.search;

public interface KeywordListener {
    void onKeywordChanged(String key);
}
