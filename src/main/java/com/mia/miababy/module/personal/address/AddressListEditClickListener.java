/*
 * Header right-button click handler that asks AddressListActivity to toggle its edit mode, passing
 * in that same button.
 */
package com.mia.miababy.module.personal.address;

import android.view.View;

final class AddressListEditClickListener implements View.OnClickListener {
    final AddressListActivity activity;

    AddressListEditClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddressListActivity.toggleEditMode(activity, activity.mHeader.getRightButton());
    }
}
