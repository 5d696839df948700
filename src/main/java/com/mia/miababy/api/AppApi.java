/*
 * Static entry points for app-level requests built on BaseApi's request helpers: online config,
 * one-time activation, version checks, banners, the transition page, push statistics and push
 * registration. Some requests attach internal callbacks that silence errors, such as
 * OnlineConfigCallback storing the config and ActivationCallback recording activation. The rest
 * hand the caller's callback straight through. The push statistics calls go to a separate host
 * through sendRequestWithHost.
 */
package com.mia.miababy.api;

import android.content.Context;
import android.text.TextUtils;

import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.dto.ActivationDTO;
import com.mia.miababy.dto.AdPagesDto;
import com.mia.miababy.dto.Banner;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OnlineConfig;
import com.mia.miababy.dto.VersionInfo;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.utils.push.PushManager;

import java.util.HashMap;

/**
 * 基础接口相关
 */
public final class AppApi extends BaseApi {

	/**
	 * 获取线上配置
	 */
	public static void getHost() {
		request("/index/getConstantsValue/", OnlineConfig.class, new OnlineConfigCallback());
	}

	public static void activate(Context context) {
		// Skips the request once GenericPrefs records activation. ActivationCallback sets that
		// flag on the first reply with content, so later calls send nothing.
		if(!GenericPrefs.isAppActivated()){
			request("/index/activation/", ActivationDTO.class, new ActivationCallback(context));
		}
	}

    public static void checkVersion(ApiCallback<VersionInfo> callback) {
        request("/index/checkversion/", VersionInfo.class, callback);
    }

    public static void getBanners(MYBannerData.BannerType type, ApiCallback<Banner> callback) {
        // Sends the enum constant's name, not its ordinal, as type.
        requestWithHost("/banner/listsExt/", Banner.class, callback, new ApiParam("type", type.name()));
    }

    public static void clickBackPush(String user_id, String task_id) {
        // Both ids are required; if either is null or empty, the click report is dropped and no
        // request is made.
        if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(task_id)) {
            sendRequestWithHost("stats.example", "/statistics/push/clickback", BaseDTO.class, new PushClickCallback(), new ApiParam("mia_user_id", user_id), new ApiParam("mia_task_id", task_id));
        }
    }

    public static void receivePush(String task_id, boolean notification) {
        // Unlike clickBackPush, this method checks none of the parameters before sending.
        sendRequestWithHost("stats.example", "/statistics/push/receive", BaseDTO.class, new PushReceiveCallback(), new ApiParam("task_id", task_id), new ApiParam("user_id", UserSessionApi.getCurrentUserId()), new ApiParam("notification_enabled", notification));
    }

    public static void updateRegId() {
		// Only a logged-in session reports its push registration. The same registration id fills
		// both regid and device_token.
		if(UserSessionApi.isLoggedIn()){
			String regId = PushManager.getRegId();
			String provider =  PushManager.getType();
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("regid", regId);
			params.put("device_token", regId);
			params.put("push_provider", provider);
			requestWithParams("/account/updateregid", BaseDTO.class, new RegIdCallback(), params);
		}
    }

    /**
     * 获取过渡页
     */
    public static void getTransitionPage(ApiCallback<AdPagesDto> apiCallback) {
        request("/index/transitionPage/", AdPagesDto.class, apiCallback);
    }


}
