/*
 * Handles the brand/category seckill page response by writing straight into
 * SecondKillBrandCategoryDetailActivity's package-visible fields. On success it stores share and
 * rule data, decides whether more pages remain, fills the adapter and advances the page. On error
 * it picks a full-page or toast message. Both paths set the header's right container visibility.
 */
package com.mia.miababy.module.secondkill.brandcategory;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SecondKillBrandCategoryDetailDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class BrandCategoryDetailCallback extends ApiCallback<SecondKillBrandCategoryDetailDto> {
    final SecondKillBrandCategoryDetailActivity activity;
    BrandCategoryDetailCallback(SecondKillBrandCategoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {
        // The full-page network error appears only while nothing is loaded; otherwise a toast
        // leaves the loaded items on screen.
        if (activity.adapter.getItems().isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
        activity.header.getRightContainer().setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        SecondKillBrandCategoryDetailDto dto = (SecondKillBrandCategoryDetailDto) baseDTO;
        if (dto.content != null) {
            activity.pageLoadingView.showContent();

            activity.shareContent = dto.content.shareInfo;
            activity.ruleUrl = dto.content.secKillRuleUrl;

            // For example, 10 products with total 25 leaves more data and page advances; 25 of 25,
            // or a missing or empty list, ends paging.
            activity.noMoreData = dto.content.mProductList == null || dto.content.mProductList.isEmpty() || dto.content.mProductList.size() == dto.content.total;
            activity.listView.onLoadMoreComplete(activity.noMoreData);
            if (dto.content.mProductList != null && dto.content.mProductList.size() > 0) {
                // Page 1 means a reload, so old items are cleared before the new data is passed
                // in.
                if(activity.page == 1){
                    activity.adapter.getItems().clear();
                }
                activity.adapter.setBrandCategoryData(dto.content, activity.promotionId, activity);
            }

            if(!activity.noMoreData) {
                activity.page++;
            }

            activity.header.getRightContainer().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        // Clears the flag that loadList sets, so the next load can be sent.
        activity.listView.onRefreshComplete();
        activity.requesting = false;
    }
}
