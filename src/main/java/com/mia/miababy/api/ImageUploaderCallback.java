package com.mia.miababy.api;

/**
 * The result of an ImageUploader upload: the picture's URL on success.
 */
public interface ImageUploaderCallback {
    void onUploadResult(String url, boolean success);
}
