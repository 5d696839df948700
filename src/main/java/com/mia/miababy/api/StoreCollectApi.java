/*
 * Toggles whether the user collects a store: the cancel endpoint is called when
 * store_info.collection_by_me is set, the collect endpoint otherwise. The store id and type 3 are
 * sent, and the reply goes through a StoreFavoriteCallback wrapping the caller's callback. Missing
 * content or store_info sends nothing.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.StoreMainDTO;

public final class StoreCollectApi extends BaseApi {
    public static void collectStore(StoreMainDTO storeMainDTO, final ApiCallback<BaseDTO> apiCallback) {
        if (storeMainDTO != null && storeMainDTO.content != null && storeMainDTO.content.store_info != null) {
            StoreFavoriteCallback cb = new StoreFavoriteCallback(apiCallback, storeMainDTO);
            String url = storeMainDTO.content.store_info.collection_by_me ? "/collect/cancelCollect" : "/collect/index";
            requestWithHost(url, BaseDTO.class,
                    cb,
                    new ApiParam("id", storeMainDTO.content.store_info.id),
                    new ApiParam("type", 3));
        }
    }
}
