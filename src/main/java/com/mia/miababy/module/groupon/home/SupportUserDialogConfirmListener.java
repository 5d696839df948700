/*
 * Holds the SupportUserDialog it was built with and dismisses that same dialog on any click,
 * whatever view is passed.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

/**
 * Closes the supported-user dialog from its confirm button.
 */
final class SupportUserDialogConfirmListener implements View.OnClickListener {
    final SupportUserDialog dialog;

    SupportUserDialogConfirmListener(SupportUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
