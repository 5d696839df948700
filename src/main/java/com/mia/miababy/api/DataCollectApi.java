/*
 * Sends visit and unlike tracking events to a separate host through sendRequestWithHost. Each
 * event carries the current session's user id together with the tracked id. A fresh
 * BaseDtoCallback handles each reply, so callers pass no callback of their own.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;

public final class DataCollectApi extends BaseApi {
    private static final String HOST = "datacollect.shop.example";

    /**
     * 宝贝详情页，统计接口
     */
    public static void visitItem(String itemId) {
        String userId = UserSessionApi.getCurrentUserId();
        sendRequestWithHost(HOST,  "/itemVisit", BaseDTO.class, new BaseDtoCallback(), new ApiParam("user_id", userId), new ApiParam("item_id", itemId));
    }

    /**
     * 集单详情访问接口
     */
    public static void visitGroup(String subjectId) {
        String userId = UserSessionApi.getCurrentUserId();
        sendRequestWithHost(HOST,  "/groupVisit", BaseDTO.class, new BaseDtoCallback(), new ApiParam("user_id", userId), new ApiParam("subject_id", subjectId));
    }

    /**
     * 用户取消赞/取消关注 统计接口
     */
    public static void unlikeUser(String id) {
        String userId = UserSessionApi.getCurrentUserId();
        // The type is fixed at 1 for every unlike event sent from here.
        sendRequestWithHost(HOST,  "/userUnlike", BaseDTO.class, new BaseDtoCallback(), new ApiParam("user_id", userId), new ApiParam("id", id), new ApiParam("type", 1));
    }
}
