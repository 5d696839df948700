/*
 * Base callback for API requests. createResponseListener and createErrorListener wrap it in
 * listeners that call onStart first, then send a successful reply to onSuccess, a failed one to
 * onError, and other reply codes to onAlert or the login and redirect hooks. onSuccess passes the
 * reply through several no-op hooks before handing it to onData cast to T, so a subclass overrides
 * whichever hook it needs. shouldShowError gates every toast this class shows, and the should...
 * flags let subclasses opt out of default handling in the listeners.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

public class ApiCallback<T extends BaseDTO>{
    /**
     * Runs first on every outcome, when the request has finished; so do onRequestFinish and
     * onComplete, the other names the callbacks give this hook.
     */
    public void onStart(){
        onRequestFinish();
        onComplete();
    };
    public void onRequestFinish(){}
    public void onComplete(){}
	public void onData(T data){};
    /**
     * Other names the callbacks give onSuccess; each runs on success, before onData.
     */
    public void onRequestSuccess(BaseDTO data){}
    public void onDataLoaded(BaseDTO data){}
    public void onResponse(BaseDTO data){}
    public void onSuccessResponse(BaseDTO data){}
    public void onError(VolleyError error){
        if (shouldShowError()) {
            Throwable cause = error.getCause();
            // A JsonSyntaxException cause means the body arrived but could not be parsed, which
            // gets its own message. Any other error, including one with no cause, shows the
            // generic network hint.
            if (cause != null && cause instanceof JsonSyntaxException) {
                AppUtils.showToastRes(R.string.json_data_parse_error);
            } else {
                AppUtils.showToastRes(R.string.netwrok_error_hint);
            }
        }
    }

    public void onSuccess(BaseDTO data){
        onRequestSuccess(data);
        onDataLoaded(data);
        onResponse(data);
        onSuccessResponse(data);
        onData((T)data);
    }

    protected boolean shouldShowError() {
        return true;
    }

    public void onAlert(BaseDTO data) {
        // Shows the server's alert text only when there is some and errors are not silenced; null
        // data shows nothing.
        if (data != null && !TextUtils.isEmpty(data.alert) && shouldShowError()) {
            AppUtils.showToast(data.alert);
        }
    }

    /**
     * 对于服务器返回502、503和50X的情况，
     * 是否要走默认的处理，也就是直接打开Mask页
     * 默认false，也就是走默认处理
     */
    public boolean shouldRedirectOnServerError() {
        return false;
    }

    public final Response.ErrorListener createErrorListener() {
        return new ErrorResponseListener(this);
    }

    public final Response.Listener<T> createResponseListener() {
        return new SuccessResponseListener(this);
    }



    /**
     * Called by SuccessResponseListener on reply code 1000, after the session has been logged out.
     * The default opens the login screen from the application context.
     */
    public void onLoginRequired() {
        ActivityNavigator.openLoginWithoutSource(AppInitializer.getApplication());
    }

    /**
     * 对于服务器返回4444的情况，
     * 是否要走默认的处理，也就是直接打开服务器维护页
     * 默认false，也就是走默认处理
     */
    public boolean shouldIgnoreAuthError() {
        return false;
    }
}
