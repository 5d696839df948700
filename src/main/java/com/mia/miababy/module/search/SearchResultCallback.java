/*
 * Handles the search API response for ProductSearchResultActivity, filling its productAdapter page
 * by page and switching the page view between content, empty and error states. Page 1 resets the
 * list, banner image, head view and search bar before adding items, while later pages only append.
 * With no results, recommended products or groupon items go into the list instead. activity.pageNo
 * advances only after a page that had results.
 */
package com.mia.miababy.module.search;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.MYBISearchInfo;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public final class SearchResultCallback extends ApiCallback<CategoryDto> {

    final ProductSearchResultActivity activity;

    public SearchResultCallback(ProductSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // Filter buttons are hidden on every error.
        activity.propertyView.setVisibleBaseChild(View.GONE);
        // A count of 0 or 1 means nothing to show, so the whole page shows a network error.
        // Otherwise the footer becomes a retry row and the base handling runs.
        if (activity.productAdapter.getItemCount() <= 1) {
            activity.searchBarLayout.setVisibility(View.GONE);
            activity.pageView.showNetworkError();
        } else {
            activity.productAdapter.showLoadError();
            super.onError(error);
        }
    }

    @Override
    public final void onStart() {
        ProductSearchResultActivity.resetRequesting(activity);
    }

    @Override
    public final void onSuccess(BaseDTO rootResult) {
        activity.pageView.showContent();
        CategoryDto result = (CategoryDto) rootResult;
        if (activity.hasKeyword()) {
            // The count and search info are reported only for keyword searches; missing content
            // counts as 0 results.
            activity.resultCount = (result != null && result.content != null) ? result.content.total : 0;
            AnalyticsTracker.addPageParam(activity.getPageName(), "count", activity.resultCount, activity.mUuid);

            MYBISearchInfo searchInfo = result != null && result.content != null ? result.content.search_info : null;
            EventTracker.onEventPageChanged(activity.pageNo, searchInfo);
        }

        ArrayList<CategoryDto.FilterButtonValue> filterButtonValues = result != null ? result.getFilterArray() : new ArrayList();
        // Filter buttons show whenever the response has some. An empty set hides them only on page
        // 1, so later pages keep the earlier buttons.
        if (!filterButtonValues.isEmpty()) {
            activity.propertyView.setVisibleBaseChild(View.VISIBLE);
            activity.propertyView.setFilterButtons(filterButtonValues);
        } else if (activity.pageNo == 1) {
            activity.propertyView.setVisibleBaseChild(View.GONE);
        }

        // noResult holds when content is missing, or when showDataList, product and groupon_list
        // are all null or empty.
        activity.noResult = result.content == null ||
                ((result.content.showDataList == null || result.content.showDataList.isEmpty())
                && (result.content.product == null || result.content.product.isEmpty())
                && (result.content.groupon_list == null || result.content.groupon_list.isEmpty()));
        activity.noMoreData = activity.noResult;
        if (activity.pageNo == 1) {
            // The reset, the scroll to top and the clear come before any page-1 items are added,
            // so the first page starts from an empty list with lastRsLocate -1.
            activity.itemDecoration.reset();
            activity.productList.scrollToPosition(0);
            activity.productAdapter.clear();
            if (result.content != null && result.content.bannerInfo != null) {
                activity.topImage.setVisibility(View.VISIBLE);
                activity.topImage.setAspectRatio(result.content.bannerInfo.pic.getAspectRatio());
                ImageLoader.display(result.content.bannerInfo.pic.url, activity.topImage);
                activity.topImage.setTag(result.content.bannerInfo.url);
            } else {
                activity.topImage.setVisibility(View.GONE);
            }
            // With no results, the decoration is enabled and the search head is shown; with
            // results, both are off.
            activity.itemDecoration.setEnabled(activity.noResult);
            activity.productAdapter.setHideSearchHead(!activity.noResult);
            // The search bar layout hides only when there are no results and no filter is
            // selected.
            activity.searchBarLayout.setVisibility(activity.noResult && !activity.propertyView.hasSelectedChild() ? View.GONE : View.VISIBLE);
            ProductSearchResultActivity.toggleSearchBar(activity, false);
            ProductSearchResultActivity.showSearchView(activity);
            activity.headView.setHeadInfo(result.content != null ? result.content.description : null,
                    activity.fromGroupon ? SearchResultHeadView.HeadType.Groupon : SearchResultHeadView.HeadType.Product);

            // The empty state appears only if the recommendation list for the current mode is also
            // missing. Either way, those recommendations go to the adapter, which ignores null or
            // empty ones.
            if (activity.noResult) {
                if (activity.fromGroupon) {
                    if (result.content == null || result.content.recommend_groupon_items == null || result.content.recommend_groupon_items.isEmpty()) {
                        activity.pageView.showEmpty();
                        activity.onUpdated();
                    }
                } else {
                    if (result.content == null || result.content.recommendProduct == null || result.content.recommendProduct.isEmpty()) {
                        activity.pageView.showEmpty();
                        activity.onUpdated();
                    }
                }

                activity.productAdapter.setGrouponMode(activity.hasKeyword());
                activity.productAdapter.addSearchPage(result.content == null ? null : activity.fromGroupon
                                ? result.content.recommend_groupon_items
                                : result.content.recommendProduct,
                        result.content == null ? null : result.content.queryItem);
                activity.productAdapter.showLoading();
                // Returning here leaves pageNo unchanged for a page 1 without results.
                return;
            }
        }

        if (!activity.noResult) {
            // pageNo advances only when the page had results.
            activity.pageNo ++;

            activity.productAdapter.setGrouponMode(activity.hasKeyword());
            // groupon_list takes priority. Otherwise showDataList is used, falling back to product
            // only when showDataList is null, not when it is empty.
            if (result.content.groupon_list != null && !result.content.groupon_list.isEmpty()) {
                activity.productAdapter.addSearchPage(result.content.groupon_list, result.content.queryItem);
            } else {
                activity.productAdapter.addSearchPage(result.content.showDataList == null ? result.content.product : result.content.showDataList,
                        result.content.queryItem);
            }
            return;
        }
        // Reached only for pages after the first that returned nothing; the footer becomes a
        // non-loading one.
        activity.productAdapter.showLoading();
    }

    @Override
    public final void onAlert(BaseDTO errorData) {
        // Uses the same split as onError, except that the filter buttons are left as they are.
        if (activity.productAdapter.getItemCount() <= 1) {
            activity.searchBarLayout.setVisibility(View.GONE);
            activity.pageView.showNetworkError();
        } else {
            activity.productAdapter.showLoadError();
            super.onAlert(errorData);
        }
    }
}
