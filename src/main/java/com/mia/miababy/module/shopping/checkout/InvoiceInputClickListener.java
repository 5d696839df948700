/*
 * Passes every click to the static InvoiceInputActivity.saveInvoice with the stored activity,
 * ignoring which view was clicked.
 */
package com.mia.miababy.module.shopping.checkout;

import android.view.View;

/**
 * Header button handler that hands submission to saveInvoice.
 */
final class InvoiceInputClickListener implements View.OnClickListener {

    final InvoiceInputActivity activity;

    InvoiceInputClickListener(InvoiceInputActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        InvoiceInputActivity.saveInvoice(this.activity);
    }
}
