/*
 * Static request helpers for the member screens. Each builds a parameter map and passes it to the
 * base API request methods, together with the endpoint path and the DTO class to parse into; the
 * result goes to the given callback. Category loading sends no parameters, while the list,
 * exchange and goods calls send a category, a page or a batch code.
 */
package com.mia.miababy.module.personal.member;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.MemberCouponListDTO;
import com.mia.miababy.dto.MemberExchangeDTO;
import com.mia.miababy.dto.MemberExchangeGoodsDto;
import com.mia.miababy.dto.MiBeanCouponCategoryDTO;

import java.util.HashMap;
import java.util.Map;

public final class MemberApi extends BaseApi {
    public static void loadCouponCategories(ApiCallback<MiBeanCouponCategoryDTO> apiCallback) {
        requestWithHost("/member/mibeanCouponCategory/", MiBeanCouponCategoryDTO.class, apiCallback, new ApiParam[0]);
    }

    public static void loadCouponList(String categoryId, int page, ApiCallback<MemberCouponListDTO> apiCallback) {
        Map hashMap = new HashMap();
        // An empty or null category id is left out of the map entirely, not sent as a blank value.
        if (!TextUtils.isEmpty(categoryId)) {
            hashMap.put("category_id", categoryId);
        }
        hashMap.put("page", Integer.valueOf(page));
        requestWithParams("/member/mibeanCouponList/", MemberCouponListDTO.class, apiCallback, hashMap);
    }

    public static void exchangeCoupon(String batchCode, ApiCallback<MemberExchangeDTO> apiCallback) {
        Map hashMap = new HashMap();
        hashMap.put("batch_code", batchCode);
        requestWithParams("/member/exchangeCoupon/", MemberExchangeDTO.class, apiCallback, hashMap);
    }

    public static void loadExchangeGoods(String categoryId, int page, ApiCallback<MemberExchangeGoodsDto> apiCallback) {
        Map hashMap = new HashMap();
        // Unlike the coupon list, the category id is always put here, even when it is null or
        // empty.
        hashMap.put("category_id", categoryId);
        hashMap.put("page", Integer.valueOf(page));
        requestWithParams("/member/exchangeItemInfo/", MemberExchangeGoodsDto.class, apiCallback, hashMap);
    }
}
