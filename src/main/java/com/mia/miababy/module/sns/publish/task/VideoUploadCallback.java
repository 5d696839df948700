/*
 * Finishes the video upload step. On success it removes the local transcoded file, stores the
 * returned key on the draft and marks the video as uploaded before publishing. On failure the
 * attempt is counted through onTaskFailed.
 */
package com.mia.miababy.module.sns.publish.task;

import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.api.UploadCallback;
import com.mia.miababy.files.StorageUtils;

import java.io.File;

final class VideoUploadCallback implements UploadCallback {

    final PublishDraft draft;

    VideoUploadCallback(PublishDraft draft) {
        this.draft = draft;
    }

    @Override
    public final void onUploadResult(String key, boolean isSuccess) {
        if(isSuccess){
            StorageUtils.deleteRecursively(new File(StorageUtils.getVideoFile(draft.itemId).toString()));
            draft.localPhoto.path = key;
            // isAnonymous tells LoadPendingTask that the video is already uploaded, so a later
            // retry goes straight to publishing.
            draft.isAnonymous = true;
            PublishStorage.saveTask(draft);
            PublishManager.publishGroupIssue(draft);
        } else {
            PublishManager.onTaskFailed(draft, null);
        }
    }
}
