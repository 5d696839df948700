/*
 * Turns a store search response into the item list returned to ListRequestListener. On any
 * response that is not a load-more, it also rebuilds the activity's CategoryDto content from the
 * response's filter conditions and refreshes the filter buttons. It also moves the loading view
 * and list when no filter buttons remain. Both the activity's loadingMore flag and its categoryDto
 * must be set before a response is parsed.
 */
package com.mia.miababy.module.shop.store.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.dto.ActivityProductDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.module.base.ListRequestListener;
import com.mia.miababy.module.base.RequestCallback;

import java.util.ArrayList;

final class StoreProductParser extends ListRequestListener {
    final StoreCategoryProductActivity activity;

    StoreProductParser(StoreCategoryProductActivity activity, RequestCallback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    protected final ArrayList parseData(BaseDTO baseDTO) {
        ActivityProductDto dto = (ActivityProductDto) baseDTO;

        // Later pages carry no new filter state, so a load-more response and a missing dto or
        // content leave the filter view untouched.
        if (dto != null && dto.content != null && !activity.loadingMore) {
            ActivityProductDto.ActivityProductWrapper productWrapperDto = dto.content;
            // A fresh Content replaces the previous one entirely. Conditions absent from this
            // response keep Content's defaults rather than the last response's values.
            CategoryDto.Content content = activity.categoryDto.new Content();
            content.total = productWrapperDto.total;

            if (productWrapperDto.brandCondition != null) {
                content.brandCondition = productWrapperDto.brandCondition;
            }

            if (productWrapperDto.categoryCondition != null) {
                content.categoryCondition = productWrapperDto.categoryCondition;
            }

            if (productWrapperDto.propertyCondition != null) {
                content.propertyCondition = productWrapperDto.propertyCondition;
            }

            if (productWrapperDto.priceCondition != null) {
                content.priceCondition = productWrapperDto.priceCondition;
            }

            // An empty rank array or list is treated like null and left unset.
            if (productWrapperDto.filterRank!=null && productWrapperDto.filterRank.length>0){
                content.filterRank = productWrapperDto.filterRank;
            }

            if (productWrapperDto.filterRankExtends!=null && !productWrapperDto.filterRankExtends.isEmpty()){
                content.filterRankExtends = productWrapperDto.filterRankExtends;
            }

            if (productWrapperDto.commissionRank!=null && !productWrapperDto.commissionRank.isEmpty()){
                content.commissionRank = productWrapperDto.commissionRank;
            }

            activity.categoryDto.content = content;

            // This method only hides the property view; nothing here makes it visible again.
            if (activity.categoryDto.getFilterArray().isEmpty()) {
                activity.propertyView.setVisibility(View.GONE);
            }

            activity.propertyView.setFilterButtons(activity.categoryDto.getFilterArray());


            // With no filter row, the loading view is shifted down 88dp and the list loses the
            // px274 top margin set in onCreate, so it sits directly under the top bar.
            if (activity.propertyView.getVisibility() == View.GONE) {

                FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                loadingParams.setMargins(0, DensityUtil.dpToPx(88.0F), 0, 0);
                activity.pageLoadingView.setLayoutParams(loadingParams);
                activity.listView.setPadding(0, 0, 0, 0);


                FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                listParams.setMargins(0, 0, 0, 0);
                activity.listView.setLayoutParams(listParams);
            }
            // The search bar is shown again after a parsed first page, undoing the hide done by
            // the loader on an empty-list failure.
            activity.searchBarLayout.setVisibility(View.VISIBLE);
        }

        // Items are returned for load-more pages too; a missing dto or content yields null.
        return dto == null || dto.content == null ? null : dto.content.items;
    }
}
