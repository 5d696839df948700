/*
 * Sends a cancel request for a return through requestWithParams, passing the return id as given.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;

import java.util.HashMap;

public final class ReturnProductApi extends BaseApi{
    public enum OrderStatusInfoType {
        fromReturn,
        fromOther
    }

    public static void cancelReturn(String returnId, ApiCallback<BaseDTO> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("return_id", returnId);
        requestWithParams("/returns/cancel_return/", BaseDTO.class, callback, params);
    }
}
