/*
 * Fills the invoice input screen's description text with show_invoice_desc from the response, and
 * dismisses the activity's progress indicator when the request starts.
 */
package com.mia.miababy.module.shopping.checkout;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.InvoiceDescription;
import com.mia.miababy.model.InvoiceDescriptionContent;

final class InvoiceInputDescriptionCallback extends ApiCallback<InvoiceDescription> {

    final InvoiceInputActivity activity;

    InvoiceInputDescriptionCallback(InvoiceInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);

        InvoiceDescriptionContent content = ((InvoiceDescription) baseDTO).content;
        // A null content or empty description leaves the current text untouched instead of
        // clearing it.
        if (content != null && !TextUtils.isEmpty(content.show_invoice_desc))
            this.activity.descriptionTextView.setText(content.show_invoice_desc);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.dismissProgressLoading();
    }
}
