/*
 * Parses a brand product page. It stores the response content on the activity, where the adapter
 * reads tracking ids. On the first page it also rebuilds the fixed header rows and filter views,
 * then returns the product list.
 */
package com.mia.miababy.module.product.brand;

import android.view.View;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.ListRequestListener;
import com.mia.miababy.module.base.RequestCallback;

import java.util.ArrayList;

final class ProductListParser extends ListRequestListener {

    final BrandDetailActivity activity;

    public ProductListParser(BrandDetailActivity activity, RequestCallback callback) {
        super(callback);
        this.activity = activity;
    }

    private ArrayList<? extends MYData> parseCategory(CategoryDto categoryDTO) {
        // Kept on the activity; BrandDetailAdapter reads exp_id, recs_id, sku and ruuid from it
        // for click parameters.
        this.activity.content = categoryDTO.content;
        if(this.activity.hasActivityId()) {
            // Any exception while setting the activity title is caught and ignored.
            try{
                this.activity.selectedId = categoryDTO.content.act_title;
                this.activity.headerView.setActivitiesTitle(this.activity.selectedId);
                this.activity.activitiesTitleContainer.setVisibility(View.VISIBLE);
            } catch (Exception e) {}
        }

        // Only the first page resets the fixed rows, in this order: coupon footer (3), selection
        // bar (0) and, when filters exist, the property row (1).
        if(this.activity.dataSource.getPageNumber() <= 1) {
            this.activity.products.clear();
            this.activity.products.add(new BrandListItem(this.activity, 3));
            this.activity.products.add(new BrandListItem(this.activity, 0));
            ArrayList<CategoryDto.FilterButtonValue> filterData = categoryDTO.getFilterArray();

            // Without filter data both filter views are hidden, but setFilterButtons is still
            // called with it.
            if (filterData == null || filterData.size() == 0) {
                this.activity.propertyView.setVisibility(View.GONE);
                this.activity.filterPropertyView.setVisibility(View.GONE);
            } else {
                this.activity.products.add(new BrandListItem(this.activity, 1));
                this.activity.propertyView.setVisibility(View.VISIBLE);
            }
            this.activity.filterPropertyView.setFilterButtons(filterData);
            if(this.activity.filterPropertyView.getShadowLayout().getVisibility() == View.VISIBLE) {
                this.activity.filterPropertyView.getShadowLayout().setVisibility(View.GONE);
            }
            // The sort bar is hidden when this page has no products.
            this.activity.selectionBar.setVisibility(categoryDTO.content.product == null || categoryDTO.content.product.isEmpty() ? View.GONE : View.VISIBLE);
        }

        return categoryDTO.content.product;
    }

    @Override
    protected final ArrayList parseData(BaseDTO data) {
        return this.parseCategory((CategoryDto) data);
    }
}
