/*
 * Requests the shop item list with caller-supplied parameters, expecting a CShopProductListDTO for
 * the callback.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.CShopProductListDTO;

import java.util.HashMap;

public final class ShopProductListApi extends BaseApi {
    public static void loadProductList(HashMap<String, Object> params, ApiCallback<CShopProductListDTO> callback) {
        requestWithParams("/shop/item_list/", CShopProductListDTO.class, callback, params);
    }
}
