/*
 * Handles the reply to deleting the address open in AddressActivity. The server's content string
 * is read as a boolean. True shows a success toast and finishes with the launch intent carrying
 * is_delete=true and the deleted address. Any other value shows a delete-error toast, and onStart
 * hides the progress loader.
 */
package com.mia.miababy.module.personal.address;

import android.content.Intent;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.AddressUpdateDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

final class DeleteAddressCallback extends ApiCallback<AddressUpdateDto> {
    final AddressActivity activity;
    final MYAddress address;

    DeleteAddressCallback(AddressActivity activity, MYAddress address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public final void onSuccess(BaseDTO basedto) {
        AddressUpdateDto addressupdatedto = (AddressUpdateDto) basedto;
        // Boolean.valueOf treats only "true", in any letter case, as true, so null or any other
        // text counts as a failed delete.
        if (Boolean.valueOf(addressupdatedto.content).booleanValue()) {
            AppUtils.showToastRes(R.string.address_delete_success_tip);
            Intent intent = activity.getIntent();
            intent.putExtra("is_delete", true);
            intent.putExtra("ADDRESS", address);
            ActivityNavigator.finishWithResult(activity, intent);
        } else {
            AppUtils.showToastRes(R.string.error_del);
        }
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }
}
