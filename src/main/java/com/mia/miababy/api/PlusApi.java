/*
 * Requests for the Plus membership area: the management summary for a type, a page of fine
 * material for an item, and submitting Plus profile info. The summary goes through requestWithHost
 * with one parameter; the other two build a parameter map for requestWithParams.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.MYUserPlusInfoDTO;
import com.mia.miababy.dto.PlusSummaryDTO;
import com.mia.miababy.dto.ReputationDto;

import java.util.HashMap;

/**
 * Plus Api
 */

public final class PlusApi extends BaseApi {
    /**
     * 获取Plus
     * @param manage_type 管理类型
     */
    public static void getManagementSummary(int manage_type, ApiCallback<PlusSummaryDTO> callback) {
        requestWithHost("/memberplus/managementSummary", PlusSummaryDTO.class, callback, new ApiParam("manage_type", manage_type));
    }

    /**
     * @param itemId 商品ID
     * @param page 页码
     */
    public static void getFineMaterial(String itemId, int page, ApiCallback<ReputationDto> callback) {
        // Always sends both item id and page; an empty item id is not filtered out here.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("item_id", itemId);
        params.put("page", page);
        requestWithParams("/memberplus/finematerial/", ReputationDto.class, callback, params);
    }

    /**
     * 提交Plus信息，为空的字段不提交
     */
    public static void submitPlusInfo(String wechatName, String plusUserCondition, String wechatQrCode, ApiCallback<MYUserPlusInfoDTO> callback) {
        // If all three fields are empty, the map stays empty and the request is still sent.
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(wechatName)) {
            params.put("wechat_name", wechatName);
        }
        if (!TextUtils.isEmpty(plusUserCondition)) {
            params.put("plus_user_condition", plusUserCondition);
        }
        if (!TextUtils.isEmpty(wechatQrCode)) {
            params.put("wechat_qr_code", wechatQrCode);
        }

        requestWithParams("/memberplus/submitPlusInfo", MYUserPlusInfoDTO.class, callback, params);
    }
}
