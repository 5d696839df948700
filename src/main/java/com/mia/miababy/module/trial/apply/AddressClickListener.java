/*
 * Routes a tap on the address area by which layout refreshAddressView made visible: the address
 * editor when no address is shown, or the pick list with the current address id otherwise.
 */
package com.mia.miababy.module.trial.apply;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class AddressClickListener implements View.OnClickListener {

    final TrialApplyForProbationActivity activity;

    AddressClickListener(TrialApplyForProbationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(activity.noAddressLayout.getVisibility() == View.VISIBLE) {
            ActivityNavigator.openAddress(activity, null, true, true);
        } else if(activity.defaultAddressLayout.getVisibility() == View.VISIBLE) {
            String id = activity.address != null ? activity.address.id : null;
            ActivityNavigator.openAddressListForPick(activity, true, id);
        }
    }
}
