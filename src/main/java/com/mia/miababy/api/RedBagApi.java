/*
 * Lists a user's received or sent red bags and reports a share. Each call goes to a BaseApi helper
 * with the caller's callback.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.MyReceiveRedBagList;
import com.mia.miababy.dto.MySendRedBagList;
import com.mia.miababy.dto.RedBagVerify;

import java.util.HashMap;

public final class RedBagApi extends BaseApi {
    /**
     * These enum names are sent as the "condition" value.
     */
    public enum ReceiveRedBagType {
        unused, // 可用
        used, // 已使用
        expired /*过期*/
    }

    public enum SendRedBagType {
        unshare, // 未分享
        shared, // 已分享
        expired /*过期*/
    }

    public static void listReceivedRedBags(ReceiveRedBagType receiveRedBagType, int page, ApiCallback<MyReceiveRedBagList> callback) {
        // Both a type and a page of at least 1 are required. A page of 0 or a negative page sends
        // nothing and never calls back.
        if (receiveRedBagType != null && page > 0) {
            // The condition is sent as the enum's text, for example "expired".
            requestWithHost("/redbag/listUserAllRedbag/", MyReceiveRedBagList.class, callback, new ApiParam("page", page), new ApiParam("condition", receiveRedBagType.toString()));
        }
    }

    public static void listSentRedBags(SendRedBagType sendRedBagType, int page, ApiCallback<MySendRedBagList> callback) {
        if (sendRedBagType != null && page > 0) {
            // Same rule as the received list: a null type or a page below 1 sends nothing.
            requestWithHost("/redbag/listUserAllShare/", MySendRedBagList.class, callback, new ApiParam("condition", sendRedBagType.toString()), new ApiParam("page", page));
        }
    }

    /**
     * 设置红包分享信息成功
     * @param shareId 红包分享Id
     * @param callback 回调
     */
    public static void noticeRedBagShare(String shareId, ApiCallback<RedBagVerify> callback) {
        // An empty share id skips the request.
        if (!TextUtils.isEmpty(shareId)) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("share_id", shareId);
            requestWithParams("/redbag/shareNotice/", RedBagVerify.class, callback, params);
        }
    }
}
