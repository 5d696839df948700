package com.mia.miababy.api;

/**
 * Runs after the front upload succeeds, then either uploads the back picture or submits.
 */
final class FrontPicUploadCallback implements VerifyPicUploadCallback {
    final String secondPicPath;
    final VerifyPicUploadCallback fallback;
    final String username;
    final String idCard;
    final ApiCallback callback;

    FrontPicUploadCallback(String secondPicPath, VerifyPicUploadCallback fallback, String username, String idCard, ApiCallback callback) {
        this.secondPicPath = secondPicPath;
        this.fallback = fallback;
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
        if (CertifyApi.isLocalPath(this.secondPicPath)) {
            CertifyApi.uploadVerifyPic(this.secondPicPath, this.fallback);
        } else {
            // The back picture is already remote, so both values are known and the fallback is
            // skipped.
            CertifyApi.submitVerifyCode(this.username, this.idCard, filePath, this.secondPicPath, this.callback);
        }
    }
}
