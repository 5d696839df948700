package com.mia.miababy.api;

/**
 * One step of CertifyApi's ID-card picture uploads. onSuccess gets the uploader's reported path;
 * onFailure carries no detail.
 */
interface VerifyPicUploadCallback {
    void onSuccess(String filePath);

    void onFailure();
}
