/*
 * Handles a pick in the shipping-company dialog. options and values must be parallel arrays of
 * equal length: the chosen index takes the display name from options and the company id from
 * values, and they go to the name field and expressCompanyId.
 */
package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;
import android.view.View;

final class ExpressTypeChoiceListener implements DialogInterface.OnClickListener {
    final ReturnExpressInfoActivity activity;
    final String[] options;
    final String[] values;

    ExpressTypeChoiceListener(ReturnExpressInfoActivity activity, String[] options, String[] values) {
        this.activity = activity;
        this.options = options;
        this.values = values;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        this.activity.expressNameText.getEditText().setText(this.options[item]);
        this.activity.expressCompanyId = this.values[item];
        // Id "10000" shows both the extra line and the free-text company field; any other id hides
        // both.
        this.activity.otherLine.setVisibility("10000".equals(this.activity.expressCompanyId) ? View.VISIBLE : View.GONE);
        this.activity.otherExpressNameEdit.setVisibility(!"10000".equals(this.activity.expressCompanyId) ? View.GONE : View.VISIBLE);
    }
}
