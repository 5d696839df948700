package com.mia.miababy.module.personal.address;

import android.content.DialogInterface;

/**
 * Dialog button handler that passes the item view's address to that view's updateListener and then
 * dismisses the dialog. With no listener set, it does nothing and the dialog stays open.
 */
final class AddressConfirmClickListener implements DialogInterface.OnClickListener {

    final AddressListItemView itemView;

    AddressConfirmClickListener(AddressListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(itemView.updateListener != null) {
            itemView.updateListener.onAddressPicked(itemView.address);
            dialog.dismiss();
        }
    }
}
