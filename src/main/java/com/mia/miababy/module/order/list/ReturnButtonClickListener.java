package com.mia.miababy.module.order.list;

import android.view.View;

/**
 * Forwards a click to OrderProductInfoView.onReturnButtonClick with the view it was built for.
 */
final class ReturnButtonClickListener implements View.OnClickListener {

    final OrderProductInfoView productInfoView;

    ReturnButtonClickListener(OrderProductInfoView productInfoView) {
        this.productInfoView = productInfoView;
    }

    @Override
    public void onClick(View view) {
        OrderProductInfoView.onReturnButtonClick(productInfoView);
    }

}
