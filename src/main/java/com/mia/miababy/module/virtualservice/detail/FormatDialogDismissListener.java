/*
 * Makes the product page's buy button clickable again each time the format dialog is dismissed,
 * however it was closed, so buying can continue afterwards.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.content.DialogInterface;

final class FormatDialogDismissListener implements DialogInterface.OnDismissListener {
    final ServiceProductInfoActivity activity;

    FormatDialogDismissListener(ServiceProductInfoActivity serviceProductInfoActivity) {
        this.activity = serviceProductInfoActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.buyButton.setClickable(true);
    }
}
