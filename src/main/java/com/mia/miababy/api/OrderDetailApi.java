/*
 * Fetches recommended products for the order screens. It mixes the caller's context with the
 * locally stored browse history.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.preferences.BrowseHistoryPrefs;

import java.util.HashMap;
import java.util.List;

public final class OrderDetailApi extends BaseApi {
    public enum OrderRecommendProductType {
        order_list,
        order_detail,
        order_express // 物流详情
    }

    public static void getOrderRecommendProducts(OrderRecommendProductType type, String avoidId, ApiCallback<RecommendProduct> callback) {
        // A null type sends no request.
        if (type != null) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("type", type.name());
            // "item_id" carries an id to exclude and is added only when it is non-empty.
            if (!TextUtils.isEmpty(avoidId)) {
                params.put("item_id", avoidId);
            }
            List<String> cacheIds = BrowseHistoryPrefs.getProductIds();
            // The ids are joined with commas, for example ["11","12"] becomes "11,12". An empty
            // history leaves the "click" key out.
            if (!cacheIds.isEmpty()) {
                params.put("click", TextUtils.join(",", cacheIds));
            }
            requestWithParams("/recommend/getRecommendItem/", RecommendProduct.class, callback, params);
        }
    }
}
