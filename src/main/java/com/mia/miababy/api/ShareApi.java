/*
 * Reports a share event to the server without a caller callback. The reply goes to a
 * NoopApiListener.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;

import java.util.HashMap;

public final class ShareApi extends BaseApi {
    public enum SharePlatfromType {
        qq,
        weibo,
        weixin, //微信好友
        friends //微信朋友圈
    }

    public static void shareToPlatform(String shareType, String sourceId, SharePlatfromType platform) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", shareType);
        params.put("source_id", sourceId);
        // The platform's enum name is sent, so a null platform throws NullPointerException before
        // any request is made.
        params.put("platform", platform.name());
        // status is always 1 for events sent from here.
        params.put("status", 1);
        requestWithParams("/group/share/", BaseDTO.class, new NoopApiListener(), params);
    }
}
