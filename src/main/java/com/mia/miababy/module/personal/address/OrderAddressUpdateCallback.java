/*
 * A code-200 reply calls AddressActivity.onOrderAddressUpdated. An alert with another code and a
 * non-empty text goes to showSaveError along with that code. A network error shows a toast, and
 * onStart restores the header's right button and dismisses the progress loading.
 */
package com.mia.miababy.module.personal.address;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

/**
 * Handles the reply to changing an order's address to the one edited here.
 */
final class OrderAddressUpdateCallback extends ApiCallback<BaseDTO> {
    final AddressActivity activity;

    OrderAddressUpdateCallback(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError volleyerror) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO basedto) {
        // Only code 200 counts as success.
        if(basedto != null && basedto.code == 200) {
            AddressActivity.onOrderAddressUpdated(activity);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO basedto) {
        super.onAlert(basedto);
        // A null reply, a code of 200 or an empty alert text adds nothing beyond what
        // super.onAlert does.
        if(basedto != null && basedto.code != 200 && !TextUtils.isEmpty(basedto.alert)) {
            AddressActivity.showSaveError(activity, basedto.code, basedto.alert);
        }
    }

    @Override
    public final void onStart() {
        // The button is made both enabled and clickable again, so the header can start another
        // save.
        activity.mHeader.getRightButton().setEnabled(true);
        activity.mHeader.getRightButton().setClickable(true);
        activity.dismissProgressLoading();
    }
}
