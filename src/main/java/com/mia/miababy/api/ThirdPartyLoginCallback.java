package com.mia.miababy.api;

import com.mia.miababy.model.AuthToken;
import com.mia.miababy.model.AuthUser;

/**
 * The result of a third-party login: the platform's token and profile, or failure.
 */
public interface ThirdPartyLoginCallback {
    void onLoginFailed();

    void onLoginSuccess(AuthToken token, AuthUser user);
}
