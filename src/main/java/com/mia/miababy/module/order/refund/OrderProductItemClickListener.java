/*
 * Opens a product's detail page when a row of the return progress product list is tapped. This
 * happens only for rows whose item is an order product with is_plus equal to 0; every other row
 * does nothing.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.utils.ActivityNavigator;

final class OrderProductItemClickListener implements AdapterView.OnItemClickListener {
    final ReturnProgressActivity activity;

    OrderProductItemClickListener(ReturnProgressActivity returnProgressActivity) {
        this.activity = returnProgressActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Reads the item from the AdapterView's own adapter at position i. An item that is not a
        // MYOrderProductInfo, null included, fails the instanceof check below and is ignored.
        MYData item = (MYData) adapterView.getAdapter().getItem(i);
        if (item instanceof MYOrderProductInfo) {
            MYOrderProductInfo productInfo = (MYOrderProductInfo)item;
            // Any nonzero is_plus value skips navigation, so such a row stays inert.
            if (productInfo.is_plus == 0) {
                ActivityNavigator.openProductDetailById(this.activity, productInfo.item_id);
            }
        }
    }
}
