/*
 * Receives the outcome of an ImageUploader run: the collected images on success, or a failure
 * signal after any failed upload.
 */
package com.mia.miababy.utils;

import com.mia.miababy.model.MYImage;

import java.util.ArrayList;

public interface UploadListener {
    void onSuccess(ArrayList<MYImage> images);
    void onFailure();
}
