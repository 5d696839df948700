/*
 * Qiniu upload progress handler whose progress method ignores every report it gets.
 */
package com.mia.miababy.api;

import com.qiniu.android.storage.UpProgressHandler;

final class NoopProgressHandler implements UpProgressHandler {
    @Override
    public final void progress(String key, double percent) {}
}
