/*
 * Reports the result of saving a new address for the prize page back to ClearHappyPriceFragment.
 * On success it stores the address's id in the fragment and shows that same address in the
 * fragment's address view, so the display uses the object passed to the constructor rather than
 * anything in the response. Errors and alerts both end in the same failure toast, after the base
 * class handling.
 */
package com.mia.miababy.module.sns.cchappy;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.utils.AppUtils;

final class AddAddressCallback extends ApiCallback<BaseDTO> {
    final MYAddress address;
    final ClearHappyPriceFragment fragment;

    AddAddressCallback(ClearHappyPriceFragment fragment, MYAddress address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        AppUtils.showToastRes(R.string.sns_cleare_happy_add_address_failed);
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        super.onSuccess(data);
        // The id is taken from the locally held address, since BaseDTO carries no address data.
        fragment.lastAddressId = address.id;
        fragment.addressEditView.setAddress(address);
        AppUtils.showToastRes(R.string.sns_cleare_happy_add_address_success);
    }

    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
        AppUtils.showToastRes(R.string.sns_cleare_happy_add_address_failed);
    }
}
