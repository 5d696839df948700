/*
 * Parses the top-category reply. It saves the whole DTO to CategoryCachePrefs, whose
 * getTopCategories CategoryDataSource reads on failure, then returns the DTO's category list as
 * the items.
 */
package com.mia.miababy.module.category;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryTopDto;
import com.mia.miababy.module.base.ListRequestListener;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.preferences.CategoryCachePrefs;

import java.util.ArrayList;

final class TopCategoryRequest extends ListRequestListener {
    final CategoryFragment fragment;

    TopCategoryRequest(CategoryFragment fragment, final RequestCallback callback) {
        super(callback);
        this.fragment = fragment;
    }


    @Override
    protected ArrayList parseData(final BaseDTO result) {
        CategoryTopDto dto = (CategoryTopDto) result;
        // Caches the reply before returning, so each successful parse refreshes the cached copy.
        CategoryCachePrefs.saveTopCategories(dto);
        return dto.content.categorys;
    }
}
