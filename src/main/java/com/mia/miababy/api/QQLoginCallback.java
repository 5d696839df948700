package com.mia.miababy.api;

/**
 * How a third-party authorisation (QQ, Weibo) ended.
 */
public interface QQLoginCallback {
    void onLoginCancel();

    void onLoginFailure();

    void onLoginSuccess();
}
