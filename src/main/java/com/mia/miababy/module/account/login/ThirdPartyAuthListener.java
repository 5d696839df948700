/*
 * Receives the final outcome of a Weibo or QQ login from the helpers. It posts the outcome through
 * ThreeLoginView's handler, so handling runs on the looper of the thread that built the view.
 */
package com.mia.miababy.module.account.login;

import com.mia.miababy.api.ThirdPartyLoginCallback;
import com.mia.miababy.model.AuthToken;
import com.mia.miababy.model.AuthUser;

final class ThirdPartyAuthListener implements ThirdPartyLoginCallback {
    final ThreeLoginView view;

    ThirdPartyAuthListener(ThreeLoginView view) {
        this.view = view;
    }

    @Override
    public final void onLoginFailed() {
        // Both runnables get this listener, and through it the view and its handler.
        view.handler.post(new LoginFailRunnable(this));
    }

    @Override
    public final void onLoginSuccess(final AuthToken authToken, final AuthUser authUser) {
        this.view.handler.post(new ThreeLoginRunnable(this, authToken, authUser));
    }
}
