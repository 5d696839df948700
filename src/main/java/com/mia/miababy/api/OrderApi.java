/*
 * Requests one page of the order list, filtered by status, type and the history flag, by packing
 * them into a parameter map for requestWithParams.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.RespOrderList;

import java.util.HashMap;

/**
 * 订单
 */
public final class OrderApi extends BaseApi {

    /**
     * 订单列表
     *
     * @param page     页码
     * @param status   订单状态
     * @param type     类型
     * @param callback 回调
     */
    public static void getOrderLists(int isHistory, int page, int status, String type, String keywords, ApiCallback<RespOrderList> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Page size is fixed at 10 orders per page.
        params.put("count", 10);
        params.put("page", page);
        params.put("status", status);
        params.put("type", type);
        params.put("isHistory", isHistory);
        // Keywords are sent only when non-empty, so a blank search sends no keywords key.
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }
        requestWithParams("/order/lists/", RespOrderList.class, callback, params);
    }
}
