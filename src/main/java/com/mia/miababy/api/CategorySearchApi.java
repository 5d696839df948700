package com.mia.miababy.api;

import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.module.category.CategoryFilterState;
import com.mia.miababy.module.search.SortCondition;

import java.util.HashMap;
import java.util.Map;

public final class CategorySearchApi extends BaseApi {
    /**
     * sortCondition must be non-null. A null filter state only leaves the filter keys out.
     */
    public static void searchOutletItems(String id, int page, CategoryFilterState categoryFilterState, SortCondition sortCondition, ApiCallback<CategoryDto> apiCallback) {
        Map<String, Object> params = new HashMap();
        params.put("id", id);
        params.put("page", Integer.valueOf(page));

        HashMap<String, Object> params2 = null;
        if (categoryFilterState != null) {
            params2 = new HashMap();
            params2.put("category_id", categoryFilterState.categoryId);
            params2.put("brand_id", categoryFilterState.brandId);
            params2.put("max_price", categoryFilterState.priceUpper);
            params2.put("min_price", categoryFilterState.priceLower);
            params2.put("propertyIds", categoryFilterState.propertyAttrs);
            params2.put("promotion_id", categoryFilterState.promotionId);
            params2.put("commission_rank", categoryFilterState.commissionRank);
            params2.put("so", categoryFilterState.switchCount);
        }

        // The filter keys are merged after id and page. None of them share a name, so nothing is
        // overwritten.
        if (params2 != null) {
            params.putAll(params2);
        }
        params.put("order", sortCondition.order);
        params.put("sort", sortCondition.sort);
        requestWithParams("/search/getoutletitems/", CategoryDto.class, apiCallback, params);
    }
}
