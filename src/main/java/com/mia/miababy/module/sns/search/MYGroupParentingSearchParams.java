/*
 * Holds the parenting search filters and the page to request, starting at page 1, and turns them
 * into the parameter map for the request.
 */
package com.mia.miababy.module.sns.search;

import java.util.HashMap;

final class MYGroupParentingSearchParams {

    final MYGroupParentingResultFragment fragment;

    public String key;
    public String categoryId;
    public String labelId;
    public String order;
    public String sort;
    public int page;

    private HashMap<String, Object> params;

    MYGroupParentingSearchParams(MYGroupParentingResultFragment fragment) {
        this.fragment = fragment;
        this.params = new HashMap<String, Object>();
        this.page = 1;
    }

    /**
     * Refills and returns the same map on each call, so every key is present, even with a null
     * value, and a caller still holding an earlier result sees later changes.
     */
    public final HashMap<String, Object> toMap() {
        this.params.put("key", this.key);
        this.params.put("category_id", this.categoryId);
        this.params.put("label_id", this.labelId);
        this.params.put("order", this.order);
        this.params.put("sort", this.sort);
        this.params.put("page", this.page);
        return this.params;
    }
}
