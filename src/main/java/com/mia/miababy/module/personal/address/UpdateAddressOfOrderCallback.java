/*
 * Handles the reply to moving an order to a picked address in AddressUpdateOfOrderListActivity.
 * Code 200 makes the picked address the activity's selectedAddress, finishes with a result and
 * shows a success toast. Alerts with another code and text go to showUpdateFailedAlert, and
 * network errors go to a toast. onStart re-enables the header button and hides the progress
 * loader.
 */
package com.mia.miababy.module.personal.address;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.utils.AppUtils;

final class UpdateAddressOfOrderCallback extends ApiCallback<BaseDTO> {
    final AddressUpdateOfOrderListActivity activity;
    /**
     * Address the user picked; it reaches the activity only after the server confirms with code
     * 200.
     */
    final MYAddress address;

    UpdateAddressOfOrderCallback(AddressUpdateOfOrderListActivity activity, MYAddress address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public final void onError(VolleyError volleyerror) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO basedto) {
        if(basedto != null && basedto.code == 200) {
            // selectedAddress is set before finishWithResult so it holds the picked address when
            // the screen closes.
            activity.selectedAddress = address;
            activity.finishWithResult();
            AppUtils.showToastRes(R.string.order_detail_address_of_order_update_success);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        // Returns false; onAlert shows failures itself, and code 50007 gets a dialog.
        return false;
    }

    @Override
    public final void onAlert(BaseDTO basedto) {
        super.onAlert(basedto);
        // Example: code 50007 with alert text shows the blocking dialog, code 500 with text shows
        // a toast, and empty alert text shows nothing here.
        if(basedto != null && basedto.code != 200 && !TextUtils.isEmpty(basedto.alert)) {
            AddressUpdateOfOrderListActivity.showUpdateFailedAlert(activity, basedto.code, basedto.alert);
        }
    }

    @Override
    public final void onStart() {
        activity.header.getRightButton().setEnabled(true);
        activity.header.getRightButton().setClickable(true);
        activity.dismissProgressLoading();
    }
}
