/*
 * Volley error listener that runs the callback's onStart hook, then its onError. It then opens the
 * global mask page for server failures unless the callback opts out.
 */
package com.mia.miababy.api;

import android.app.Application;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.utils.ActivityNavigator;

final class ErrorResponseListener implements Response.ErrorListener {

    final ApiCallback callback;

    ErrorResponseListener(ApiCallback apiCallback) {
        callback = apiCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        try {
            callback.onStart();
            callback.onError(volleyError);
            // Stays -1 when there is no HTTP response, and -1 never triggers the redirect.
            int errorCode = -1;
            if (volleyError != null && volleyError.networkResponse != null) {
                errorCode = volleyError.networkResponse.statusCode;
            }
            // Codes 500, 502, 503 and 504 redirect, while a 404 or -1 does not. A callback that
            // returns true from shouldRedirectOnServerError keeps the current screen.
            if ((errorCode == 502 || errorCode == 503 || errorCode == 500 || errorCode == 504) && !callback.shouldRedirectOnServerError()) {
                Application application = AppInitializer.getApplication();
                ActivityNavigator.openGlobalMask(application, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
