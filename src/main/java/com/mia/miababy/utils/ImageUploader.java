/*
 * Uploads a list of local image paths one at a time, in order, and reports the collected remote
 * images once at the end. upload() sets the list and listener and starts uploadFrom(). Each
 * UploadCallback appends its result, advances the shared index and calls uploadFrom() for the next
 * path, so only one upload runs at a time. Paths whose file is missing are skipped and add no
 * image.
 */
package com.mia.miababy.utils;

import android.text.TextUtils;

import com.mia.miababy.api.KoubeiPublishParams;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.UploadPicType;

import java.io.File;
import java.util.ArrayList;

public final class ImageUploader {

    ArrayList<String> paths;
    /**
     * Results in upload order; kept across calls to upload() on the same instance.
     */
    ArrayList<MYImage> images = new ArrayList<MYImage>();
    UploadListener callback;
    /**
     * Position in paths of the current upload; UploadCallback advances it after each success.
     */
    int index = 0;
    KoubeiPublishParams request;

    final void uploadFrom(String path, UploadPicType type) {
        // An empty path ends the loop with no upload and no listener call.
        while(! TextUtils.isEmpty(path)) {
            if(new File(path).exists()) {
                com.mia.miababy.api.ImageUploader.uploadPic(path, new UploadCallback(this, path, type), type);
                break;

            } else {
                // A missing file is skipped. When the skip runs past the last path, success is
                // reported with whatever images were collected.
                index ++;
                if (index >= this.paths.size()) {
                    callback.onSuccess(images);
                    return;
                }
                path = this.paths.get(index);
            }
        }
    }

    public final ImageUploader setRequest(KoubeiPublishParams request) {
        this.request = request;
        return this;
    }

    public final void upload(ArrayList<String> images, UploadListener callback, UploadPicType type) {
        // A null or empty list returns without calling the listener.
        if (images == null || images.size() <= 0) {
            return;
        }

        this.paths = images;
        this.callback = callback;
        // Starting from images.size() resumes after the images this instance already holds: a
        // fresh uploader starts at 0, while one holding 3 results starts a new list at index 3.
        this.index = this.paths == null ? 0 : this.images.size();

        this.uploadFrom(this.paths.get(this.index), type);
    }
}
