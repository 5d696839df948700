/*
 * Order-time address screen. It shows the order's current address in a fixed row and, below it, a
 * sorted list of other addresses that an AddressListAdapter builds into addressGroup. Picks from
 * that list arrive through onAddressPicked and taps on the fixed row through onClick. Both are
 * forwarded to the one AddressOfOrderCallback and silently dropped while it is unset.
 */
package com.mia.miababy.module.personal.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.MYAddress.AddressComparator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 下单中使用的地址显示和选择界面
 */
public final class AddressOfOrderView extends LinearLayout implements View.OnClickListener, AddressPickListener {
    private ViewGroup addressGroup;
    
    private View visibleView;
    private AddressListItemView oldAddressView;

    private AddressListAdapter adapter;

    private AddressOfOrderCallback callback;

    public AddressOfOrderView(Context context) {
        super(context);
        LayoutInflater.from(this.getContext()).inflate(R.layout.activity_address_of_order_view, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.color.bg_page);
        this.addressGroup = (ViewGroup) findViewById(R.id.addressListViewGroup);

        this.visibleView = findViewById(R.id.addressListVisible);
        this.oldAddressView = (AddressListItemView) findViewById(R.id.addressOld);

        // The list section starts hidden; only showAddresses reveals it, and only when there are
        // addresses to list.
        this.visibleView.setVisibility(View.GONE);
        this.oldAddressView.setOnClickListener(this);

        this.adapter = new AddressListAdapter(this.getContext(), this.addressGroup);
        // The view itself is the pick listener, so list picks reach the callback through
        // onAddressPicked.
        this.adapter.setPickListener(this);
    }

    @Override
    public final void onAddressPicked(MYAddress address) {
        if(this.callback != null) {
            this.callback.onAddressSelected(address);
        }
    }

    public final void showAddresses(MYAddress oldAddress, ArrayList<MYAddress> addresses) {
        // Without a current address nothing is bound, and whatever list was shown before stays as
        // it was.
        if(oldAddress == null) {
            return;
        }
        this.oldAddressView.bind(oldAddress, false);
        this.oldAddressView.setDivLineVisible(false);
        // A null or empty list hides the section but leaves the adapter's earlier rows in place.
        if(addresses == null || addresses.size() == 0) {
            this.visibleView.setVisibility(View.GONE);
        } else {
            this.visibleView.setVisibility(View.VISIBLE);
            // Sorts the caller's list in place, then hands it to the adapter to rebuild the rows.
            Collections.sort(addresses, new AddressComparator());
            this.adapter.refreshData(addresses);
        }
    }

    @Override
    public final void onClick(View v) {
        if(v == this.oldAddressView) {
            if(this.callback != null) {
                this.callback.onOldAddressClicked();
            }
        }
    }

    public final void setAddressOfOrderViewCallBack(AddressOfOrderCallback callback) {
        this.callback = callback;
    }
}
