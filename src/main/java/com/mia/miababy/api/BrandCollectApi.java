package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CheckCollectedDTO;
import com.mia.miababy.model.MYBrand;

/**
 * 收藏: whether the user has collected an item (type 1 product, 2 brand, 3 store), and the brand's
 * collect toggle.
 */
public final class BrandCollectApi extends BaseApi {

    public static void checkCollected(String id, int type, ApiCallback<CheckCollectedDTO> callback) {
        requestWithHost("/collect/checkCollect", CheckCollectedDTO.class, callback, new ApiParam("id", id), new ApiParam("type", type));
    }

    /**
     * A brand the user has collected is uncollected, any other collected; type 2 is sent in both cases.
     */
    public static void toggleBrandCollect(MYBrand brand, ApiCallback<BaseDTO> callback) {
        String path = brand.fancied_by_me ? "/collect/cancelCollect" : "/collect/index";
        requestWithHost(path, BaseDTO.class, new BrandFavoriteCallback(callback, brand), new ApiParam("id", brand.id), new ApiParam("type", 2));
    }
}
