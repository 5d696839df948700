/*
 * Requests recommended items, sending only the filters the caller set.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.RecommendProduct;

import java.util.HashMap;

public final class RecommendApi extends BaseApi {

    public static void getRecommendItem(String itemId, int sex, int age, int pageNo, String type ,ApiCallback<RecommendProduct> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(itemId)) {
            params.put("item_id", itemId);
        }
        // -1 means no filter for sex or age, and the key is then left out; getRecommendItemByPage
        // passes -1 for both.
        if(sex != -1){
            params.put("sex", sex);
        }
        if(age != -1){
            params.put("age", age);
        }
        // type and page are always put in the map; type is not checked here.
        params.put("type", type);
        params.put("page", pageNo);
        requestWithParams("/recommend/getRecommendItem/", RecommendProduct.class, callback, params);
    }

    public static void getRecommendItemByPage(String itemId, int pageNo,String type,ApiCallback<RecommendProduct> callback) {
        getRecommendItem(itemId, -1, -1, pageNo, type ,callback);
    }
}
