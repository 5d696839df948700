package com.mia.miababy.api;

/**
 * onSuccess gets the uploader's reported path; onFailure carries no detail.
 */
interface UploadCallback3 {
    void onSuccess(String filePath);

    void onFailure();
}
