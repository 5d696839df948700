package com.mia.miababy.module.shopping.checkout;

import android.view.View;

final class CancelInvoiceClickListener implements View.OnClickListener {
    final CheckOutActivity activity;

    CancelInvoiceClickListener(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clears the invoice title first, then shows the invoice arrow and type and hides the cancel
        // and title texts.
        this.activity.invoiceTitle = null;
        this.activity.inputInvoiceArrow.setVisibility(View.VISIBLE);
        this.activity.invoiceTypeText.setVisibility(View.VISIBLE);
        this.activity.cancelInvoiceText.setVisibility(View.GONE);
        this.activity.invoiceTitleText.setVisibility(View.GONE);
    }
}
