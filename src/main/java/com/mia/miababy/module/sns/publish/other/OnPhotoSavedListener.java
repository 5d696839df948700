package com.mia.miababy.module.sns.publish.other;

/**
 * Receives the path of the photo a camera controller has taken and saved.
 */
public interface OnPhotoSavedListener {

    void onPhotoSaved(String path);
}
