/*
 * Handles the address-list response for the trial application screen by storing the first address
 * marked default on the activity, or posting the no-address case when the list is empty. Follow-up
 * view updates run through the activity's handler.
 */
package com.mia.miababy.module.trial.apply;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.AddressList;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYAddress;

import java.util.ArrayList;

final class AddressListCallback extends ApiCallback<AddressList> {
    final TrialApplyForProbationActivity activity;

    AddressListCallback(TrialApplyForProbationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        AddressList addressList = (AddressList) dto;
        ArrayList<MYAddress> list = addressList.content.address_list;
        if(list != null && !list.isEmpty()) {
            // If entries exist but none is default, nothing is posted and the activity's address
            // stays as it was.
            for(MYAddress address : list) {
                if(address.isDefaultAddress()) {
                    activity.address = address;
                    activity.handler.post(new DefaultAddressFoundRunnable(this));
                    // Stops at the first default address, so later ones are ignored.
                    return;
                }
            }
        } else {
            activity.handler.post(new NoAddressRunnable(this));
        }
    }

    @Override
    public final void onError(VolleyError error) {
        activity.refreshAddressView();
    }

    @Override
    public final void onLoginRequired() {
        super.onLoginRequired();
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        activity.refreshAddressView();
    }

}
