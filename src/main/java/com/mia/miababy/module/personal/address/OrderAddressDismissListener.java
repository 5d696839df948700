/*
 * Button handler for the order-address failure dialog; clicking it only dismisses the dialog and
 * leaves the screen open.
 */
package com.mia.miababy.module.personal.address;

import android.content.DialogInterface;

final class OrderAddressDismissListener implements DialogInterface.OnClickListener {
    final AddressUpdateOfOrderListActivity activity;

    OrderAddressDismissListener(AddressUpdateOfOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
