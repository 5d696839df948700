package com.mia.miababy.module.shopping.checkout;

import android.view.View;

final class TabSwitchClickListener implements View.OnClickListener {
    final CheckOutActivity activity;

    TabSwitchClickListener(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Runs the activity step first, then shows the invoice arrow and type and hides the cancel
        // and title texts.
        CheckOutActivity.access$10600(this.activity);
        this.activity.inputInvoiceArrow.setVisibility(View.VISIBLE);
        this.activity.invoiceTypeText.setVisibility(View.VISIBLE);
        this.activity.cancelInvoiceText.setVisibility(View.GONE);
        this.activity.invoiceTitleText.setVisibility(View.GONE);
    }
}
