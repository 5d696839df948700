package com.mia.miababy.module.personal.address;

import android.content.DialogInterface;

/**
 * Cancel button of the region picker: closes the picker and leaves the fields as they are.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
    final AddressActivity activity;

    CancelClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
