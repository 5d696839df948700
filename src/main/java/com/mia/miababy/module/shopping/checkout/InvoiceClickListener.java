/*
 * Decides what tapping the invoice row opens: the invoice input screen with the current title, the
 * invoice description, or nothing.
 */
package com.mia.miababy.module.shopping.checkout;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class InvoiceClickListener implements View.OnClickListener {
    final CheckOutActivity activity;

    InvoiceClickListener(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With the arrow showing, input opens only if checkout info has loaded and allows
        // invoicing; otherwise the description opens when show_invoice_desc is set. With the arrow
        // hidden, input opens at once.
        if (this.activity.inputInvoiceArrow.getVisibility() == View.VISIBLE) {
            if (this.activity.checkoutInfo != null) {
                if (!this.activity.checkoutInfo.may_invoice) {
                    // Invoicing is not available: at most show the description
                    if (this.activity.checkoutInfo.show_invoice_desc) {
                        ActivityNavigator.openInvoiceDescription(this.activity);
                    }
                    return;
                }
            } else {
                return;
            }
        }
        ActivityNavigator.openInvoiceInput(this.activity, this.activity.invoiceTitle);
    }
}
