/*
 * Keeps the invoice input at 20 characters at most and enables the header's right button only
 * while the field holds text.
 */
package com.mia.miababy.module.shopping.checkout;

import android.text.Editable;
import android.text.TextWatcher;

final class InvoiceInputTextWatcher implements TextWatcher {

    final InvoiceInputActivity activity;

    InvoiceInputTextWatcher(InvoiceInputActivity activity) {
        this.activity = activity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {} //这里不需要处理

    public final void onTextChanged(CharSequence s, int start, int before, int count) {} //这里不需要处理

    public final void afterTextChanged(Editable s) {
        String inputText = s.toString();
        int inputTextCount = inputText.length();
        if (inputTextCount > 0) {
            this.activity.mHeader.getRightButton().setEnabled(true);
            // Past 20, the text is cut to its first 20 characters, the cursor moved to the end and
            // a tip shown, e.g. 23 characters become 20; setText runs afterTextChanged again,
            // which then sees 20 and stops.
            if (inputTextCount > 20) {
                String limitText = inputText.substring(0, 20);
                this.activity.inputEditText.setText(limitText);
                this.activity.inputEditText.setSelection(limitText.length());
                InvoiceInputActivity.showMaxInputTips(this.activity);
            }
        } else {
            this.activity.mHeader.getRightButton().setEnabled(false);
        }
    }
}
