/*
 * Receives the result of uploading the back ID-card picture: on success it submits the
 * certification, pairing the new back value with the front value held in CertifyApi.verifyPicPath;
 * on failure it starts the callback and raises an alert with no content.
 */
package com.mia.miababy.api;

final class BackPicUploadCallback implements VerifyPicUploadCallback {
    final String idCard;
    final String username;
    final ApiCallback callback;

    BackPicUploadCallback(String username, String idCard, ApiCallback callback) {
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
        CertifyApi.submitVerifyCode(this.username, this.idCard, CertifyApi.verifyPicPath, filePath, this.callback);
    }
}
