/*
 * Turns the Alipay auth result map into a save request or a failure toast. Success needs all of
 * resultStatus 9000, a non-empty result string, result_code 200, and non-empty auth_code and
 * alipay_open_id.
 */
package com.mia.miababy.module.account.bind;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

import java.util.Map;

/**
 * Reads the Alipay authorization result. Status 9000 with result_code 200 carries the auth_code
 * and alipay_open_id that are saved on the server; anything else is a failed authorization.
 */
final class BindAliCodeHandler extends Handler {

    final BindAliAccountActivity activity;

    BindAliCodeHandler(BindAliAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // BindAliAuthRunnable posts the map returned by authV2 as msg.obj; the cast is unchecked.
        Map<String, String> result = (Map<String, String>) msg.obj;
        String authCode = null;
        String openId = null;
        String resultCode = null;
        // A null map, any other resultStatus or an empty result string leaves all three values
        // null, which falls through to the failure toast.
        if (result != null && "9000".equals(result.get("resultStatus")) && !TextUtils.isEmpty(result.get("result"))) {
            // e.g. success=true&result_code=200&auth_code=XXX&alipay_open_id=YYY&user_id=ZZZ
            for (String pair : result.get("result").split("&")) {
                // Limit 2 keeps any '=' inside the value, e.g. "auth_code=a=b" gives the value
                // "a=b".
                String[] keyValue = pair.split("=", 2);
                // A pair with no '=' gets an empty value, and quotes are stripped, so
                // auth_code="X" yields X.
                String value = keyValue.length > 1 ? keyValue[1].replace("\"", "") : "";
                // A key that appears twice keeps its later value.
                if ("auth_code".equals(keyValue[0])) {
                    authCode = value;
                } else if ("alipay_open_id".equals(keyValue[0])) {
                    openId = value;
                } else if ("result_code".equals(keyValue[0])) {
                    resultCode = value;
                }
            }
        }
        if ("200".equals(resultCode) && !TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(openId)) {
            // The progress shown here is hidden again in BindAliSaveAuthCallback.onStart.
            activity.showProgressLoading();
            activity.saveAlipayAuthInfo(openId, authCode);
        } else {
            AppUtils.showToastRes(R.string.authorizationfailed);
        }
    }
}
