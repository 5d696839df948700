/*
 * Loads the sub-categories of one top category into the fragment's second list and keeps its page
 * view in step. load posts the parent id to the recommended or the regular endpoint, depending on
 * the category, with a SubCategoryResponseHandler that parses and caches the reply. Every hook
 * except onReloadStart first checks that this loader is still secondAdapter's request, so a late
 * reply for an earlier category cannot overwrite the screen. If a first-page load fails, the
 * cached sub-categories are shown instead.
 */
package com.mia.miababy.module.category;

import com.mia.miababy.api.CategoryFilterApi;
import com.mia.miababy.dto.CategorySecondDto;
import com.mia.miababy.model.CategoryContentInfo;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.preferences.CategoryCachePrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二级分类数据请求类
 */
final class SubCategoryLoader extends DataListHolder {
    final CategoryFragment fragment;
    /**
     * Taken from the category at construction, it picks the endpoint used in load.
     */
    private boolean recommend;
    private String categoryId;

    @Override
    public void load(final RequestCallback callback) {

        // 判断是不是推荐栏目，如果是推荐栏目获取推荐的子分类
        if(recommend) {
            // 获取推荐栏目下的子分类
            Map<String, Object> params = new HashMap<>();
            params.put("p_id", categoryId);
            CategoryFilterApi.requestWithParams("/category/getRecSonCategorys", CategorySecondDto.class, new SubCategoryResponseHandler(fragment, callback, firstPage), params);
        } else {
            // 否则正常的获取子分类
            Map<String, Object> params = new HashMap<>();
            params.put("p_id", categoryId);
            CategoryFilterApi.requestWithParams("/category/getSonCategorys/", CategorySecondDto.class, new SubCategoryResponseHandler(fragment, callback, firstPage), params);
        }
    }

    /**
     * Set by the caller. Only first-page loads cache their replies and may fall back to the cache.
     */
    private boolean firstPage;
    @Override
    public void loadMore(RequestCallback callback) {

    }
    @Override
    protected void onItemsSet(ArrayList<? extends MYData> items) {
        // 第二个adapter的请求不是本实例时，不继续往下执行
        if(fragment.getActivity() != null && fragment.secondAdapter.getRequest() == SubCategoryLoader.this) {
            fragment.secondPageView.showContent(!hasOnlyLoadingItems());
            fragment.secondPageView.showEmpty(hasOnlyLoadingItems());
            // Top items are refilled only when the last reply carried rank-recommend entries,
            // using the fragment's current topPage.
            if(fragment.topListInfos != null && !fragment.topListInfos.isEmpty()) {
                // 根据当前内容填充Topitems
                fragment.fillTopItems(fragment.topPage);
            }
            fragment.secondAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onItemsReplaced(ArrayList<? extends MYData>items) {
        // A replaced list and a set list update the views the same way.
        onItemsSet(items);
    }

    @Override
    protected void onLoadFailed() {
        if(fragment.secondAdapter.getRequest() != SubCategoryLoader.this) {
            return;
        }
        ArrayList<CategoryContentInfo> item2Cache = CategoryCachePrefs.getSecondCategories();
        // A failed non-first page, or a missing cache, shows the network error.
        if(firstPage == false || item2Cache == null) {
            fragment.secondPageView.showNetworkError();
        } else {
            // Uses the same recommended-flag rule as SubCategoryResponseHandler when it builds
            // rows.
            boolean recommended = fragment.selectedCategory != null && fragment.selectedCategory.isRecCategory();
            List<MYData> target = fragment.secondAdapter.getRequest().getItems();
            // Appends to any items the request already holds.
            target.addAll(CategoryFragment.buildSecondItems(recommended, item2Cache));
            fragment.secondAdapter.notifyDataSetChanged();
            fragment.secondPageView.showContent();

        }

    }

    @Override
    protected void onLoadFinished() {
        if(fragment.secondAdapter.getRequest() == SubCategoryLoader.this) {
            fragment.secondPageView.hideLoading();
        }
    }

    @Override
    protected void onReloadStart() {
        // Has no ownership check, so a restart always shows the loading state.
        fragment.secondPageView.showLoading();

    }

    SubCategoryLoader(CategoryFragment fragment, MYCategory item, boolean firstPage) {
        this.fragment = fragment;
        this.categoryId = item.id;
        this.firstPage = firstPage;
        this.recommend = item.isRecCategory();

    }
}
