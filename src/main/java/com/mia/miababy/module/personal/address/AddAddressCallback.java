/*
 * Handles the server reply to adding a new address on the address edit screen. On success it
 * copies the returned id into the activity's address and then calls
 * AddressActivity.onAddressSaved. A network error shows a toast, and onStart re-enables the header
 * save button and hides the progress loader.
 */
package com.mia.miababy.module.personal.address;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.AddressUpdateDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class AddAddressCallback extends ApiCallback<AddressUpdateDto> {
    final AddressActivity activity;

    AddAddressCallback(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError volleyerror) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO basedto) {
        AddressUpdateDto addressupdatedto = (AddressUpdateDto)basedto;
        // A null reply or null content leaves the address id as it was, but the saved step below
        // still runs.
        if(addressupdatedto != null && addressupdatedto.content != null) {
            activity.address.id = addressupdatedto.content;
        }

        AddressActivity.onAddressSaved(activity);
    }

    @Override
    public final void onStart() {
        activity.mHeader.getRightButton().setEnabled(true);
        activity.mHeader.getRightButton().setClickable(true);
        activity.dismissProgressLoading();
    }
}
