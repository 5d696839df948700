/*
 * Handles the hot-category reply for the filter activity. On success with a non-null
 * hot_categories list, it converts the categories with parseHotCategories. It then either creates
 * the recommend adapter and attaches it to recommendRecyclerView, or replaces the existing
 * adapter's data. Next it sets a span-size lookup and an item click listener, and both read the
 * adapter back through this callback's activity. Errors are not shown to the user.
 */
package com.mia.miababy.module.search;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SearchHotCategotyDto;

final class HotCategoryCallback extends ApiCallback {
    final ProductSearchFilterActivity activity;

    HotCategoryCallback(ProductSearchFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        // A null reply casts to null, is still passed to super.onData, and is then skipped by the
        // check below.
        SearchHotCategotyDto hotCategoryDto = (SearchHotCategotyDto) baseDTO;
        super.onData(hotCategoryDto);
        if (hotCategoryDto != null && hotCategoryDto.isSucceeded() && hotCategoryDto.content.hot_categories != null) {
            if (this.activity.recommendAdapter == null) {
                this.activity.recommendAdapter = new SearchRecommendAdapter(ProductSearchFilterActivity.parseHotCategories(hotCategoryDto));
                this.activity.recommendRecyclerView.setAdapter(this.activity.recommendAdapter);
            } else {
                this.activity.recommendAdapter.setNewData(ProductSearchFilterActivity.parseHotCategories(hotCategoryDto));
            }
            this.activity.recommendAdapter.setSpanSizeLookup(new HotCategorySpanSizeLookup(this));
            this.activity.recommendAdapter.setOnItemClickListener(new HotCategoryItemClickListener(this));
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }
}
