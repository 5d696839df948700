package com.mia.miababy.api;

/**
 * Runs after the front upload succeeds, then either uploads the back picture or submits.
 */
final class FrontPicUploadCallback implements VerifyPicUploadCallback {
    final String backPicPath;
    final VerifyPicUploadCallback backPicCallback;
    final String username;
    final String idCard;
    final ApiCallback callback;

    FrontPicUploadCallback(String backPicPath, VerifyPicUploadCallback backPicCallback, String username, String idCard, ApiCallback callback) {
        this.backPicPath = backPicPath;
        this.backPicCallback = backPicCallback;
        this.username = username;
        this.idCard = idCard;
        this.callback = callback;
    }

    @Override
    public final void onFailure() {
        callback.onStart();
        callback.onAlert(null);
    }

    @Override
    public final void onSuccess(String filePath) {
        // Saved for BackPicUploadCallback, which pairs it with the back picture once that uploads.
        CertifyApi.verifyPicPath = filePath;
        if (CertifyApi.isLocalPath(this.backPicPath)) {
            CertifyApi.uploadVerifyPic(this.backPicPath, this.backPicCallback);
        } else {
            // The back picture is already remote, so both values are known and the back upload is
            // skipped.
            CertifyApi.submitVerifyCode(this.username, this.idCard, filePath, this.backPicPath, this.callback);
        }
    }
}
