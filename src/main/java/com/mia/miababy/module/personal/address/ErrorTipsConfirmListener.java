package com.mia.miababy.module.personal.address;

import android.content.DialogInterface;

/**
 * Button handler for the 50007 alert. It only closes the dialog and leaves the editor open.
 */
final class ErrorTipsConfirmListener implements DialogInterface.OnClickListener {
    final AddressActivity activity;

    ErrorTipsConfirmListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
