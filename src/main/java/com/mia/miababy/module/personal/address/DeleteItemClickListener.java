/*
 * Confirm handler that deletes the address at a stored list position in AddressListActivity and
 * reports through DeleteAddressListCallback.
 */
package com.mia.miababy.module.personal.address;

import android.content.DialogInterface;

import com.mia.miababy.api.AddressApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.model.MYAddress;

final class DeleteItemClickListener implements DialogInterface.OnClickListener {
    final AddressListActivity activity;
    final int position;

    DeleteItemClickListener(AddressListActivity addresslistactivity, int i) {
        activity = addresslistactivity;
        position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The list position includes header views; the adapter index does not.
        int realPosition = position - activity.listView.getHeaderViewsCount();
        // Example: with one header view, list position 3 maps to adapter item 2.
        MYAddress address = (MYAddress) activity.adapter.getItem(realPosition);
        // A null item means no request is sent.
        if(address != null) {
            AddressApi.deleteAddress(UserSessionApi.getCurrentUserId(), address, new DeleteAddressListCallback(activity));
        }
    }
}
