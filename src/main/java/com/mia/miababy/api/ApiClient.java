package com.mia.miababy.api;

import com.mia.miababy.dto.ActCuteIndexDto;

import java.util.HashMap;

/**
 * The request family of BaseApi for the screens that have no Api of their own, and the ActCute index.
 */
public final class ApiClient extends BaseApi {

    public static void requestActcuteIndex(int page, ApiCallback<ActCuteIndexDto> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        requestGroupWithParams("/actcute/index", ActCuteIndexDto.class, callback, params);
    }
}
