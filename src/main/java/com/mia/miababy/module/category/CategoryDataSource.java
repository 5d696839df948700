/*
 * Loads the top-level category list for the fragment and mirrors each loading phase in the
 * fragment's page view. load requests the parent categories with a TopCategoryRequest, which
 * parses and caches the reply, and the hooks below react to the result. On success the first
 * category is opened. On failure the cached list stands in, with its first entry marked selected
 * and opened.
 */
package com.mia.miababy.module.category;

import com.mia.miababy.api.CategoryFilterApi;
import com.mia.miababy.dto.CategoryTopDto;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.preferences.CategoryCachePrefs;

import java.util.ArrayList;

final class CategoryDataSource extends DataListHolder {
    @Override
    public void load(RequestCallback callback) {
        CategoryFilterApi.requestWithHost("/category/getFatherCategorys/", CategoryTopDto.class, new TopCategoryRequest(fragment, callback));
    }

    final CategoryFragment fragment;
    @Override
    public void loadMore(RequestCallback callback) {

    }
    @Override
    protected void onItemsSet(ArrayList<? extends MYData> items) {
        // getActivity() is null once the fragment is detached, so the view updates are skipped
        // then.
        if(fragment.getActivity() != null) {
            // Content and empty states are always set as opposites of each other.
            fragment.pageView.showContent(!hasOnlyLoadingItems());
            fragment.pageView.showEmpty(hasOnlyLoadingItems());
            fragment.topAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onItemsReplaced(ArrayList<? extends MYData> items) {
        if(fragment.getActivity() != null) {
            // Opens the first category only for a non-null, non-empty list, then applies the same
            // view updates as onItemsSet.
            if(items != null) {
                if(!items.isEmpty()) {
                    fragment.onCategoryClick((MYCategory)items.get(0), 0);
                }
            }
            onItemsSet(items);
        }
    }

    @Override
    protected void onLoadFailed() {
        ArrayList<MYCategory> categories = CategoryCachePrefs.getTopCategories();
        // With no cached list there is nothing to show, so the network error page appears.
        if(categories == null) {
            fragment.pageView.showNetworkError();
        } else {
            // Marking the first cached category selected makes TopCategoryItemView.bind draw it
            // highlighted, matching the category opened below.
            categories.get(0).selected = true;
            fragment.topAdapter.getRequest().getItems().addAll(categories);
            fragment.pageView.showContent();
            fragment.topAdapter.notifyDataSetChanged();
            fragment.onCategoryClick(categories.get(0), 0);
        }
    }

    @Override
    protected void onLoadFinished() {
        fragment.pageView.hideLoading();
    }

    @Override
    protected void onReloadStart() {
        fragment.pageView.showLoading();
    }

    CategoryDataSource(CategoryFragment fragment) {
        this.fragment = fragment;
    }
}
