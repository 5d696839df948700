package com.mia.miababy.api;

/**
 * Receives the outcome of an authorization attempt as success, failure or cancellation.
 */
public interface AuthCallback {
    void onCancel();

    void onFailure();

    void onSuccess();
}
