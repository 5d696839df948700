/*
 * Parses a sub-category reply for the fragment. It caches the reply when it is a first-page reply
 * and stores the rank-recommend list on the fragment. It then turns the sub-categories into list
 * rows, using whether the selected category is recommended.
 */
package com.mia.miababy.module.category;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategorySecondDto;
import com.mia.miababy.module.base.ListRequestListener;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.preferences.CategoryCachePrefs;

import java.util.ArrayList;

final class SubCategoryResponseHandler extends ListRequestListener {

    private boolean firstPage;


    SubCategoryResponseHandler(CategoryFragment fragment, RequestCallback callback, boolean firstPage) {
        super(callback);
        this.fragment = fragment;
        this.firstPage = firstPage;

    }

    final CategoryFragment fragment;


    /**
     * Only first-page responses are cached. A null result or missing content yields an empty list.
     */
    @Override
    protected ArrayList parseData(final BaseDTO result) {
        CategorySecondDto secondDto = (CategorySecondDto) result;
        if(secondDto != null && firstPage) {
            CategoryCachePrefs.saveSecondCategories(secondDto);
        }
        if (secondDto == null || secondDto.content == null) {
            return new ArrayList();
        }
        // 保存排行推荐列表
        fragment.topListInfos = secondDto.content.rank_recommend_list;
        return CategoryFragment.buildSecondItems(fragment.selectedCategory != null && fragment.selectedCategory.isRecCategory(),secondDto.content.son_category);
    }
}
