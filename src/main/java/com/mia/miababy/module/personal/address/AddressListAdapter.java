package com.mia.miababy.module.personal.address;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYAddress;
import com.mia.miababy.module.sns.publish.other.ViewGroupAdapter;

/**
 * Builds one AddressListItemView per address into the ViewGroup given to ViewGroupAdapter, reusing
 * convertView when one is passed. Each row is bound with true and wired to the current
 * pickListener, so setPickListener must run before rows are built for those rows to report picks.
 */
public final class AddressListAdapter extends ViewGroupAdapter<MYAddress> {
    private AddressPickListener pickListener;

    public AddressListAdapter(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public final View getItemView(int position, View convertView) {
        AddressListItemView itemView = (AddressListItemView) convertView;
        if(null == itemView) {
            itemView = new AddressListItemView(this.context);
        }
        MYAddress address = this.items.get(position);
        itemView.bind(address, true);
        itemView.setUpdateAddressOfOrderListener(this.pickListener);
        // Hides the divider only on the last row; for example, with three items, positions 0 and 1
        // show it and position 2 does not.
        itemView.setDivLineVisible(position != this.items.size() - 1);

        return itemView;
    }

    public final void setPickListener(AddressPickListener pickListener) {
        this.pickListener = pickListener;
    }
}
