/*
 * Save-button handler of AddressActivity; it validates the form, then updates the order's address
 * or submits the address, depending on fromUpdateOrder.
 */
package com.mia.miababy.module.personal.address;

import android.view.View;

final class SaveAddressClickListener implements View.OnClickListener {
    final AddressActivity activity;

    SaveAddressClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Disabled first to stop repeat taps. The button is restored at once if validation fails;
        // otherwise the callbacks' onStart restores it.
        activity.mHeader.getRightButton().setClickable(false);
        if(AddressActivity.validateInput(activity)) {
            if(activity.fromUpdateOrder) {
                AddressActivity.updateOrderAddress(activity);
            } else {
                activity.submit();
            }
        } else {
            activity.mHeader.getRightButton().setClickable(true);
        }
    }
}
