package com.mia.miababy.module.personal.address;

import android.view.View;

import com.mia.miababy.exp.R;

/**
 * Shows the selected checkbox at once, then reports the click through
 * AddressListItemView.notifyItemClicked.
 */
final class AddressSelectClickListener implements View.OnClickListener {

    final AddressListItemView itemView;

    AddressSelectClickListener(AddressListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        itemView.editButton.setBackgroundResource(R.drawable.checkbox_selected);
        AddressListItemView.showUpdateAddressOfOrderDialog(itemView);
    }
}
