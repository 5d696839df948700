/*
 * Backs a list of addresses for an AdapterView. bindAddresses replaces the held list with the
 * caller's addresses, sorted, and records whether rows act as selection checkboxes and which id is
 * selected. getView then fills a recycled or newly inflated row from the entry at that position.
 * setSelectable changes only the mode and redraws, so the selected id from the last bind is kept.
 */
package com.mia.miababy.module.personal.address;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.MYAddress.AddressComparator;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class AddressAdapter extends BaseAdapter {
    
    /**
     * Owned by the adapter. Elements are copied in by bindAddresses, so later changes to the
     * caller's list do not reach the rows until the next bind.
     */
    private LinkedList<MYAddress> addresses = new LinkedList<MYAddress>();
    private boolean selectable;
    private String selectedId;
    
    public final void bindAddresses(List<MYAddress> addresses, boolean selectable, String selectedId) {
        this.selectedId = selectedId;
        this.selectable = selectable;
        this.addresses.clear();
        // Sorts the passed list itself, in place, before copying it, so the caller sees the new
        // order too.
        Collections.sort(addresses, new AddressComparator());
        this.addresses.addAll(addresses);
        this.notifyDataSetChanged();
    }
    
    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
        this.notifyDataSetChanged();
    }
    
    @Override
    public final int getCount() {
        return this.addresses.size();
    }

    @Override
    public final Object getItem(int position) {
        // Out-of-range positions yield null instead of throwing; for example, position 3 with
        // three addresses returns null.
        return position >= 0 && position < this.addresses.size() ? this.addresses.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids change whenever a rebind reorders the list.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if(null == convertView) {
            convertView = View.inflate(parent.getContext(), R.layout.addresslist_list_item, null);
        }

        TextView morem = (TextView) convertView.findViewById(R.id.morem);
        // is_default is a boxed value: null, or anything other than 1, hides morem.
        if(this.addresses.get(position).is_default != null && this.addresses.get(position).is_default == 1) {
            morem.setVisibility(View.VISIBLE);
        } else {
            morem.setVisibility(View.GONE);
        }
        
        ImageButton editButton = (ImageButton) convertView.findViewById(R.id.edit_address);
        if(this.selectable) { //选择
            // A row is checked only when its id equals selectedId, so a null selectedId leaves
            // every row unchecked.
            if(this.addresses.get(position).id.equals(this.selectedId)) {
                editButton.setBackgroundResource(R.drawable.checkbox_selected);
            } else {
                editButton.setBackgroundResource(R.drawable.checkbox_unselected);
            }
        }else{ //编辑
            editButton.setBackgroundResource(R.drawable.me_jiantou);
        }
        TextView cellPhone = (TextView) convertView.findViewById(R.id.cargo_phone);
        TextView name = (TextView) convertView.findViewById(R.id.cargo_name);
        TextView address = (TextView) convertView.findViewById(R.id.address);
        cellPhone.setText(this.addresses.get(position).getPhone());
        name.setText(this.addresses.get(position).name);
        address.setText(this.addresses.get(position).getShowAddressFromDB());
        return convertView;
    }

}
