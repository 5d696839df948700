/*
 * Handles the upload-token reply requested by UploadHelper.upload. Network errors, alerts and
 * unsuccessful replies all report failure to the listener. On success it writes the key into the
 * draft's topic and the token into content, then saves the draft via PublishStorage so a later
 * upload can skip the token request. After that it starts the Qiniu upload.
 */
package com.mia.miababy.api;

import com.android.volley.VolleyError;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UploadVideoToken;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.module.sns.publish.task.PublishStorage;

final class UploadTokenCallback extends ApiCallback {

    final PublishDraft info;
    final LocalMediaFile mediaFile;
    final UploadCallback listener;

    UploadTokenCallback(UploadCallback listener, PublishDraft info, LocalMediaFile mediaFile) {
        this.listener = listener;
        this.info = info;
        this.mediaFile = mediaFile;
    }

    @Override
    public final void onError(VolleyError error) {
        listener.onUploadResult(null, false);
    }

    @Override
    public final void onAlert(BaseDTO error) {
        listener.onUploadResult(null, false);
    }

    @Override
    public final void onData(BaseDTO data) {
        // The cast relies on the request having been made with UploadVideoToken.class in
        // UploadHelper.upload.
        UploadVideoToken videoToken = (UploadVideoToken) data;
        if (videoToken.isRequestSuccess()) {
            info.topic = videoToken.getKey();
            info.content = videoToken.getToken();
            PublishStorage.saveTask(info);
            UploadHelper.uploadToQiniu(this.mediaFile.path, videoToken.getKey(), videoToken.getToken(), listener);
        } else {
            listener.onUploadResult(null, false);
        }
    }
}
