/*
 * Loads the user's saved addresses into AddressListActivity and switches between the list, an
 * empty state and a network error view. On success it stores the list on the activity and shows
 * either the list or the empty state. It then passes the list size and the server's maximum
 * address count to updateRemainCount. Errors and alerts show the network error layout and hide the
 * list and its header. A login-required reply registers the activity as the login target.
 */
package com.mia.miababy.module.personal.address;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.AddressList;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.EventBusProxy;

import com.mia.miababy.model.MYAddress;

import java.util.ArrayList;

/**
 * Raw ApiCallback: the reply arrives in onSuccess as a BaseDTO and is cast to AddressList.
 */
final class AddressListCallback extends ApiCallback {
    final AddressListActivity activity;

    AddressListCallback(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError volleyerror) {
        // A failed request hides the list and its header so that only the error layout remains
        // visible.
        activity.networkErrorLayout.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
        activity.headerView.setVisibility(View.GONE);
    }

    @Override
    public final void onAlert(BaseDTO basedto) {
        // Alert replies get the default handling first, then the same error layout as a network
        // failure.
        super.onAlert(basedto);
        activity.networkErrorLayout.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
        activity.headerView.setVisibility(View.GONE);
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO basedto) {
        int i;
        int j;
        AddressList addresslist = (AddressList)basedto;
        ArrayList<MYAddress> list;
        // Content can be null; addresses then becomes null, and the code below treats it like an
        // empty list.
        if (addresslist.content != null) {
            list = addresslist.content.address_list;
        } else {
            list = null;
        }
        activity.addresses = list;
        // A missing or empty list shows the empty text and the add button and hides the list.
        if(activity.addresses != null && activity.addresses.size() > 0) {
            AddressListActivity.showAddressList(activity, activity.addresses);
        } else {
            activity.networkErrorLayout.setVisibility(View.GONE);
            activity.emptyText.setVisibility(View.VISIBLE);
            activity.addButton.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            activity.headerView.setVisibility(View.VISIBLE);
        }
        // A null list counts as zero. For example, 3 stored addresses with a server maximum of 10
        // pass (3, 10) to updateRemainCount.
        if(activity.addresses != null) {
            i = activity.addresses.size();
        } else {
            i = 0;
        }
        // Missing content gives a maximum of 0.
        if(addresslist.content != null) {
            j = addresslist.content.address_max_count;
        } else {
            j = 0;
        }
        AddressListActivity.updateRemainCount(activity, i, j);
    }

    @Override
    public final void onLoginRequired() {
        super.onLoginRequired();
        // After the default login handling, the activity is recorded as the login target.
        EventBusProxy.setLoginTarget(activity);
    }
}
