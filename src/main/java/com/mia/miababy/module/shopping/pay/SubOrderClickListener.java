/*
 * Opens the detail page of the tapped sub-order, choosing the product order or service order
 * screen from the view's pay type; other pay types do nothing.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class SubOrderClickListener implements View.OnClickListener {

    final SubOrderInfoView subOrderView;

    SubOrderClickListener(SubOrderInfoView subOrderView) {
        super();
        this.subOrderView = subOrderView;
    }

    @Override
    public final void onClick(View v) {
        if (MYPayActivity.PayType.Product == this.subOrderView.payType) {
            // Both screens take the order code stored by bindDeliveryInfo.
            ActivityNavigator.openOrderDetail(this.subOrderView.context, this.subOrderView.deliveryInfo.order_code);
        } else if (MYPayActivity.PayType.VirtualService == this.subOrderView.payType) {
            ActivityNavigator.openServiceOrderDetail(this.subOrderView.context, this.subOrderView.deliveryInfo.order_code);
        }
    }
}
