/*
 * Feeds the address-list reply for AddressUpdateOfOrderListActivity into its page loader and
 * header view. Success shows the content and passes the order's current address and the fetched
 * list to addressOfOrderView. Network errors and alerts switch the page to its network error
 * state. Login-required replies register the activity as the login target.
 */
package com.mia.miababy.module.personal.address;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.AddressList;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.EventBusProxy;

final class AddressOfOrderListCallback extends ApiCallback<AddressList> {
    final AddressUpdateOfOrderListActivity activity;

    AddressOfOrderListCallback(AddressUpdateOfOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError volleyerror) {
        activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onSuccess(BaseDTO basedto) {
        activity.pageLoadingView.showContent();
        AddressList addresslist = (AddressList)basedto;
        // Content is shown even for an empty reply; in that case addressOfOrderView is left
        // unfilled.
        if(addresslist != null && addresslist.content != null) {
            activity.addressOfOrderView.showAddresses(activity.selectedAddress, addresslist.content.address_list);
        }
    }

    @Override
    public final void onAlert(BaseDTO basedto) {
        super.onAlert(basedto);
        activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onLoginRequired() {
        super.onLoginRequired();
        EventBusProxy.setLoginTarget(activity);
    }
}
