/*
 * Builds login-related requests: a third-party platform login and two verification-code sends.
 * Each fills a HashMap and calls requestWithParams with the caller's callback.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ThreeLoginDto;
import com.mia.miababy.model.ThreeLoginParameters;

import java.util.HashMap;

public final class UserApi extends BaseApi {
    public enum RequestLoginFrom {
        checkout, //去结算
        newer, //新人专享
        normal //普通情况
    }

    public enum ThreeLoginType {
        qq, //qq登录
        weixin, //微信登录
        weibo //微博登录
    }

    public static void threeLogin(Boolean isNeedCode, ThreeLoginParameters threeLoginParameters, ApiCallback<ThreeLoginDto> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Without login parameters, an empty map is still sent to the login endpoint.
        if (threeLoginParameters != null) {
            params.put("open_id", threeLoginParameters.open_id);
            params.put("nickName", threeLoginParameters.nickName);
            // The type must be non-null here, because toString is called on it.
            params.put("type", threeLoginParameters.type.toString());
            params.put("icon", threeLoginParameters.icon);
            params.put("access_token", threeLoginParameters.access_token);
            // isNeedCode is unboxed here, so it must be non-null whenever parameters are given.
            // "is_bind" is the reverse of this flag: true needs a code and sends false.
            if (isNeedCode) {
                params.put("is_bind", false);
            } else {
                params.put("is_bind", true);
            }
        }
        requestWithParams("/thruserlogin/otherPlatformLogin/", ThreeLoginDto.class, callback, params);
    }

    public static void sendVerifyCode(String mobile, ApiCallback<BaseDTO> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The number is sent as given. No format check is done here.
        params.put("mobile", mobile);
        requestWithParams("/account/verifyCode/", BaseDTO.class, callback, params);
    }

    public static void sendResetPasswordCode(String mobile, ApiCallback<BaseDTO> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The same mobile number goes under "name" here, unlike "mobile" in sendVerifyCode.
        params.put("name", mobile);
        requestWithParams("/account/resetPasswordSendVerifyCode", BaseDTO.class, callback, params);
    }
}
