/*
 * Maps the brand detail list's positions onto four sources held by BrandDetailActivity, in order:
 * coupon rows, products, the paged data source, then the extra activity products. Every method
 * recomputes the coupon row count from couponExpanded and the coupon list, so those fields must
 * match what the list was last notified about.
 */
package com.mia.miababy.module.product.brand;

import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.module.base.RequestAdapter;

final class BrandRequestAdapter extends RequestAdapter{
    final BrandDetailActivity activity;
    BrandRequestAdapter(BrandDetailActivity activity, DataListHolder dataSource, ItemDelegate adapter){
        super(dataSource, adapter);
        this.activity = activity;
    }
    @Override
    public int getFirstItemIndex() {
        // The position where data source items begin is the coupon rows plus the products; e.g. 5
        // coupons expanded (3 rows) and 4 products give 7.
        int index = this.activity.couponExpanded ? (this.activity.coupons.size() + 2 - 1) / 2 : (this.activity.coupons.isEmpty() ? 0 : 1);
        index += this.activity.products.size();
        return index;
    }

    @Override
    public final MYData getItemData(int index) {
        MYData item;
        int productCount = this.activity.products.size();
        int frontLen = this.activity.couponExpanded ? (this.activity.coupons.size() + 2 - 1) / 2 : (this.activity.coupons.isEmpty() ? 0 : 1);
        int adapterItemCount = this.activity.dataSource.getItemCount();

        // Indices are checked against cumulative boundaries, and anything past the data source
        // falls into moreProducts, offset by all earlier sections.
        if (index < frontLen) {
            item = this.activity.coupons.get(index);
        } else if (index >= frontLen && index < productCount +frontLen) {
            item = this.activity.products.get(index - frontLen);
        } else if (index >= frontLen  + productCount && index < frontLen + productCount + adapterItemCount) {
            item = this.activity.dataSource.getItem(index - frontLen - productCount);
        } else {
            item = this.activity.moreProducts.get(index - frontLen - productCount - adapterItemCount);
        }
        return item;
    }

    @Override
    public int getCount() {
        // Extra products count as one row for the first item and one row per pair after it; e.g. 5
        // give 1 + (4 + 1) / 2 = 3, and none give 0.
        int productsRemainLen = this.activity.moreProducts.size() == 0 ? 0 : 1 + (this.activity.moreProducts.size() - 1 + 2 - 1) / 2;
        int productCount = this.activity.products.size();
        int couponRows = this.activity.couponExpanded ? (this.activity.coupons.size() + 2 - 1) / 2 : (this.activity.coupons.isEmpty() ? 0 : 1);
        return productsRemainLen + this.activity.dataSource.getItemCount() + productCount + couponRows;
    }

    @Override
    public final Object getItem(int index) {
        return this.getItemData(index);
    }

}
