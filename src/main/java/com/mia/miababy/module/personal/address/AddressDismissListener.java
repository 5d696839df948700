package com.mia.miababy.module.personal.address;

import android.content.DialogInterface;

import com.mia.miababy.exp.R;

/**
 * Whenever the dialog closes, by any button or by cancel, resets the item view's edit button to
 * the unchecked image that the click listeners replaced.
 */
final class AddressDismissListener implements DialogInterface.OnDismissListener {

    final AddressListItemView itemView;

    AddressDismissListener(AddressListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        itemView.editButton.setBackgroundResource(R.drawable.checkbox_unselected);
    }
}
