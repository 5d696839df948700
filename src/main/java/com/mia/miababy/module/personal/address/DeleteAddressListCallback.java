/*
 * Handles a delete started from AddressListActivity. A true content string reloads the list and
 * shows a success toast, while any other content shows a delete-error toast. Network errors show a
 * network toast, and onStart hides the progress loader.
 */
package com.mia.miababy.module.personal.address;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.AddressUpdateDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class DeleteAddressListCallback extends ApiCallback<AddressUpdateDto> {
    final AddressListActivity activity;

    DeleteAddressListCallback(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError volleyerror) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO basedto) {
        // As with the single-address delete, only "true" in any letter case counts as success;
        // null content is a failure.
        if(Boolean.valueOf(((AddressUpdateDto) basedto).content).booleanValue()) {
            activity.loadAddresses();
            AppUtils.showToastRes(R.string.address_delete_success_tip);
        } else {
            AppUtils.showToastRes(R.string.error_del);
        }
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }
}
