/*
 * Executes native commands that page JavaScript requests through "miajsbridge:" URLs, and replies
 * by calling __miaJs_callback in the page. handleBridgeUrl decodes the URL into a JSON command
 * with callbackId, commandName and optional arguments, stores the id, runs the command and answers
 * through sendResult. Payment and share replies arrive later via PayResultCallback and
 * ShareCallback, which call sendResult on the same bridge.
 */
package com.mia.miababy.module.webview;

import android.app.Activity;
import android.webkit.WebView;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.api.SignInReminderApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.webview.pay.PackageYearPay;
import com.mia.miababy.module.webview.pay.ShareHelper;

import java.net.URLDecoder;
import java.util.Locale;

import org.json.JSONObject;

final class JsBridge {
    /**
     * Id of the most recent command; asynchronous replies use whatever id is current when they
     * complete, so a newer command overwrites it.
     */
    private String callbackId;
    private Activity activity;
    private WebView webView;

    JsBridge(WebView webView, Activity activity) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Builds the reply object and calls the page callback with id, data and result. For example,
     * code 0 with data {"a":1} loads javascript:__miaJs_callback('id', '{"a":1}',
     * '{"code":0,"data":{"a":1}}'). org.json drops keys put with null, so a null reason or data is
     * left out of the result, and null data is passed as the bare literal null.
     */
    final void sendResult(int code, String reason, JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("reason", reason);
            result.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String dataArg = data != null ? "'" + data.toString() + "'" : null;
        String resultArg = "'" + result.toString() + "'";
        webView.loadUrl(String.format(Locale.getDefault(), "javascript:__miaJs_callback('%s', %s, %s)", callbackId, dataArg, resultArg));

    }

    /**
     * Returns true for every "miajsbridge:" URL, even when parsing fails or the command is
     * unknown, so the caller never loads it; a null URL, a null WebView or any other scheme
     * returns false.
     */
    final boolean handleBridgeUrl(String url) {
        if (url == null || webView == null) {
            return false;
        }

        if (url.startsWith("miajsbridge:")) {
            try {
                // 去掉 "miajsbridge:" 前缀
                String data = URLDecoder.decode(url, "UTF-8").substring(12);
                JSONObject object = new JSONObject(data);
                String callbackId = object.getString("callbackId");
                String commandName = object.getString("commandName");
                JSONObject arguments = object.optJSONObject("arguments");
                this.callbackId = callbackId;
                switch (commandName) {
                    case "getUserInfo":
                        // 获取当前登录用户信息
                        JSONObject userObject = new JSONObject();
                        MYUser user = UserSessionApi.getLoggedInUser();
                        if (user != null) {
                            userObject.put("userId", user.id);
                            userObject.put("sessionId", user.auth_session);
                        }
                        // With no logged-in user the reply still has code 0, with an empty object.
                        sendResult(0, null, userObject);
                        break;
                    case "getBIDvcId":
                        // 获取设备id
                        JSONObject tdObject = new JSONObject();
                        tdObject.put("dvc_id", AnalyticsTracker.getDeviceId());
                        sendResult(0, null, tdObject);
                        break;
                    case "isSignInRemindSubscribed":
                        // 查询签到提醒是否已经订阅
                        JSONObject subscribeInfo = new JSONObject();
                        subscribeInfo.put("isSubscribed", GenericPrefs.isSignInSubscribe());
                        sendResult(0, null, subscribeInfo);
                        break;
                    case "setSignInRemind":
                        // 更新签到提醒的状态
                        if (arguments != null && arguments.has("isSubscribe")) {
                            SignInReminderApi.updateSignInState(arguments.getBoolean("isSubscribe"));
                        }
                        JSONObject newState = new JSONObject();
                        newState.put("isSubscribed", GenericPrefs.isSignInSubscribe());
                        sendResult(0, null, newState);
                        break;
                    case "updateSignInRemindBecauseTodaySigned":
                        // 跳过今天的签到提醒
                        SignInReminderApi.markSignedInToday();
                        sendResult(0, null, null);
                        break;
                    case "downloadImage":
                        // 下载图片
                        if (arguments != null) {
                            // The reply does not wait on any download result; code 0 is sent
                            // whether or not arguments were given.
                            BitmapUtils.downloadToFile(arguments.getString("url"), StorageUtils.createUniqueFile(".jpg"), null);
                        }
                        sendResult(0, null, null);
                        break;
                    case "packYearPay":
                        // 打包年付
                        if (arguments != null) {
                            String orderId = arguments.getString("orderId");
                            String platform = arguments.getString("platform");
                            new PackageYearPay(activity, platform, orderId).setListener(new PayResultCallback(this)).pay();
                        }
                        break;
                    case "share":
                        // 分享
                        ShareHelper helper = new ShareHelper(activity);
                        helper.setShareListener(new ShareCallback(this));
                        // arguments may be null here; replies come from ShareCallback.
                        helper.startShare(arguments);
                        break;
                    case "isUserLoggedIn":
                        // 查询用户是否已登录
                        JSONObject loginObject = new JSONObject();
                        loginObject.put("isUserLoggedIn", UserSessionApi.isLoggedIn());
                        sendResult(0, null, loginObject);
                        break;
                    // Unknown commands get no reply.
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        return false;
    }
}
