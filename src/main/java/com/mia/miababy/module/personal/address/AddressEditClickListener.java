package com.mia.miababy.module.personal.address;

import android.view.View;

import com.mia.miababy.exp.R;

/**
 * On click, shows the checked checkbox image on the item view's edit button, then asks
 * AddressListItemView to show its update-address dialog for that item.
 */
final class AddressEditClickListener implements View.OnClickListener {

    final AddressListItemView itemView;

    AddressEditClickListener(AddressListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        itemView.editButton.setBackgroundResource(R.drawable.checkbox_selected);
        AddressListItemView.showUpdateAddressOfOrderDialog(itemView);
    }
}
