package com.mia.miababy.api;

/**
 * No-op AuthCallback; subclasses override only the outcomes they need to react to.
 */
public class EmptyAuthCallback implements AuthCallback {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onCancel() {
    }
}
