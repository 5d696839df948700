/*
 * Positive-button handler of the delete confirmation; it sends a delete request for
 * AddressActivity's current address under the current user's id.
 */
package com.mia.miababy.module.personal.address;

import android.content.DialogInterface;

import com.mia.miababy.api.AddressApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.model.MYAddress;

final class DeleteAddressConfirmListener implements DialogInterface.OnClickListener {
    final AddressActivity activity;

    DeleteAddressConfirmListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The address is read at click time, and the same object goes to the callback, which puts
        // it into the result intent.
        MYAddress address = activity.address;
        AddressApi.deleteAddress(UserSessionApi.getCurrentUserId(), address, new DeleteAddressCallback(activity, address));
    }
}
