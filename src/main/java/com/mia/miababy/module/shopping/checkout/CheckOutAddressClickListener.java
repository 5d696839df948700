/*
 * Click handler for the checkout address area that picks its target screen by which layout is
 * showing: the add-address screen when the empty layout is visible, or the address pick list when
 * the default address layout is.
 */
package com.mia.miababy.module.shopping.checkout;

import android.view.View;

import com.mia.miababy.model.MYAddress;
import com.mia.miababy.utils.ActivityNavigator;

final class CheckOutAddressClickListener implements View.OnClickListener {

    final CheckOutActivity activity;

    CheckOutAddressClickListener(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.noAddressLayout.getVisibility() == View.VISIBLE) {
            ActivityNavigator.openAddress(this.activity, null, true, true);
        }
        else if (this.activity.defaultAddressLayout.getVisibility() == View.VISIBLE) {
            // A null address passes a null id, so the pick list opens with no entry preselected.
            String defaultId = this.activity.address != null ? this.activity.address.id : null;
            ActivityNavigator.openAddressListForPick(this.activity, true, defaultId);
        }
    }
}
