/*
 * Volley response listener that runs the callback's onStart hook, then routes the reply by its
 * code. Code 200 goes to onSuccess; other codes may first open a repair page, log out or show the
 * global mask before onAlert.
 */
package com.mia.miababy.api;

import android.app.Application;

import com.android.volley.Response;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.ActivityNavigator;

final class SuccessResponseListener implements Response.Listener{
    final ApiCallback callback;
    SuccessResponseListener(ApiCallback apiCallback) {
        callback = apiCallback;
    }

    @Override
    public final void onResponse(Object o) {
        BaseDTO dto = (BaseDTO) o;
        try {
            callback.onStart();
            // A null reply is not 200, so it falls through every branch and reaches onAlert as
            // null.
            if (dto != null && dto.code == 200) {
                callback.onSuccess(dto);
            } else {
                // Code 4444 opens the repair page with the reply's images unless the callback
                // ignores it, and onAlert still runs afterwards.
                if (dto != null && dto.code == 4444 && !callback.shouldIgnoreAuthError()) {
                    Application application = AppInitializer.getApplication();
                    ActivityNavigator.openServerRepair(application, dto.images);
                } else if (dto != null && dto.code == 1000) {
                    UserSessionApi.logout();
                    callback.onLoginRequired();
                    return;
                } else if (dto != null && dto.code == 524 && !callback.shouldRedirectOnServerError()) {
                    Application application = AppInitializer.getApplication();
                    ActivityNavigator.openGlobalMask(application, dto.alert);
                }
                callback.onAlert(dto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
