/*
 * Requests /category/filterOrder/ with the caller's parameter map and expects a CategoryDto for
 * the callback.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.CategoryDto;

import java.util.HashMap;

public final class CategoryFilterApi extends BaseApi {
    public static void loadFilterOrder(HashMap<String, Object> params, ApiCallback<CategoryDto> callback) {
        requestWithParams("/category/filterOrder/", CategoryDto.class, callback, params);
    }
}
