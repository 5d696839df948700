/*
 * Receives the end of an upload: the stored key with true on success, null with false on failure.
 */
package com.mia.miababy.api;

public interface UploadCallback {
    void onUploadResult(String key, boolean success);
}
