/*
 * Maps list positions for OutletProductsActivity onto three sections: coupon rows first, then the
 * activity's dataList header entries, then the product rows of the wrapped holder. For example,
 * with 2 coupon rows and 1 header entry, positions 0 and 1 are coupons, 2 is the header, and
 * position 3 becomes product row 0 in the base adapter.
 */
package com.mia.miababy.module.product.list;

import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.module.base.RequestAdapter;

final class OutletProductsRequestAdapter extends RequestAdapter {
    final OutletProductsActivity activity;

    OutletProductsRequestAdapter(OutletProductsActivity activity, DataListHolder holder, ItemDelegate delegateProvider) {
        super(holder, delegateProvider);
        this.activity = activity;
    }

    @Override
    public final int getFirstItemIndex() {
        // Products start after the header entries and coupon rows; in the example above this
        // returns 3.
        return this.activity.dataList.size() + this.activity.getCouponRowCount();
    }

    @Override
    public final MYData getItemData(int index) {
        int couponHeaderNum = this.activity.dataList.size();
        int couponSize = this.activity.getCouponRowCount();
        if (index < couponSize) {
            return this.activity.couponList.get(index);
        }
        if (index >= couponSize && index < couponSize + couponHeaderNum) {
            return this.activity.dataList.get(index - couponSize);
        }
        return super.getItemData(index - this.activity.dataList.size() - this.activity.getCouponRowCount());
    }

    @Override
    public final int getCount() {
        // The product part is counted by the activity's dataProvider, not by the base adapter.
        return (this.activity.dataList.size() + this.activity.dataProvider.getItemCount()) + this.activity.getCouponRowCount();
    }

    @Override
    public final Object getItem(int position) {
        return getItemData(position);
    }
}
