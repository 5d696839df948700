/*
 * Requests one page of an outlet's items from the outlet search endpoint. The page number,
 * optional filter values and the sort order are merged into a single parameter map, and the reply
 * is parsed into a CategoryDto.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.module.category.CategoryFilterState;
import com.mia.miababy.module.search.SortCondition;

import java.util.HashMap;
import java.util.Map;

public final class CategorySearchApi extends BaseApi {
    public static void searchOutletItems(String id, int page, CategoryFilterState categoryFilterState, SortCondition sortCondition, ApiCallback<CategoryDto> apiCallback) {
        Map<String, Object> params = new HashMap();
        params.put("id", id);
        params.put("page", Integer.valueOf(page));

        // Filter keys are added only when a filter state is given. When it is, all eight are put,
        // even if some of their values are null.
        HashMap<String, Object> filterParams = null;
        if (categoryFilterState != null) {
            filterParams = new HashMap();
            filterParams.put("category_id", categoryFilterState.categoryId);
            filterParams.put("brand_id", categoryFilterState.brandId);
            filterParams.put("max_price", categoryFilterState.priceUpper);
            filterParams.put("min_price", categoryFilterState.priceLower);
            filterParams.put("propertyIds", categoryFilterState.propertyAttrs);
            filterParams.put("promotion_id", categoryFilterState.promotionId);
            filterParams.put("commission_rank", categoryFilterState.commissionRank);
            filterParams.put("so", categoryFilterState.switchCount);
        }

        if (filterParams != null) {
            params.putAll(filterParams);
        }
        // sortCondition is read without a null check, so unlike the filter state it must be
        // supplied.
        params.put("order", sortCondition.order);
        params.put("sort", sortCondition.sort);
        requestWithParams("/search/getoutletitems/", CategoryDto.class, apiCallback, params);
    }
}
