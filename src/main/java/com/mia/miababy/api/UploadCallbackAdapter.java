/*
 * Turns ImageUploader's single result method into the two-method VerifyPicUploadCallback: success
 * passes the uploaded path to onSuccess, and anything else calls onFailure.
 */
package com.mia.miababy.api;

final class UploadCallbackAdapter implements ImageUploaderCallback {
    final VerifyPicUploadCallback callback;

    UploadCallbackAdapter(VerifyPicUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onUploadResult(String filePath, boolean success) {
        if (success) {
            this.callback.onSuccess(filePath);
        } else {
            this.callback.onFailure();
        }
    }
}
