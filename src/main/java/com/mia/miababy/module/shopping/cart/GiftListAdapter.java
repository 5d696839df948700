/*
 * Adapter for the gift choice list, fed by one cart group's promotion gift list. It holds the
 * current selection in selectedGift; GiftClickListener changes it, and getView shows it as a
 * single checked box matched by id. setGroup must run before the list asks for rows, since every
 * method reads the group.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.mia.miababy.model.MYCartItemGroup;
import com.mia.miababy.model.MYProductInfo;

import java.util.Collections;

public final class GiftListAdapter extends BaseAdapter {
    
    public MYProductInfo selectedGift;
	private Context context;
    MYCartItemGroup group;
    

	public GiftListAdapter(Context context) {
        this.context = context;
	}
    
    public final void setGroup(MYCartItemGroup group) {
        this.group = group;
        // Sorts the promotion's own list in place, so the positions used by getView and
        // GiftClickListener refer to the sorted order.
        if (this.group.promotion != null && this.group.promotion.gift_lists != null && this.group.promotion.gift_lists.size() > 1) {
            Collections.sort(this.group.promotion.gift_lists, new MYProductInfo.GiftComparator());
        }
    }

	@Override
	public final int getCount() {
        return (this.group.promotion == null || this.group.promotion.gift_lists == null) ? 0 : this.group.promotion.gift_lists.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

    @Override
    public final boolean isEnabled(int position) {
        return !this.group.promotion.gift_lists.get(position).isSoldOut();
    }

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        GiftItemView itemView;
		if (convertView == null) {
            itemView = new GiftItemView(this.context);
            convertView = itemView.getView();
            convertView.setTag(itemView);
		} else {
            itemView = (GiftItemView) convertView.getTag();
		}
        CheckBox checkBox = itemView.checkBox;
        itemView.setGroup(this.group);
        itemView.selectLayout.setOnClickListener(new GiftClickListener(this, position));
        MYProductInfo giftInfo = this.group.promotion.gift_lists.get(position);
        itemView.bindProduct(giftInfo);
        if (giftInfo.isSoldOut()) {
            checkBox.setChecked(false);
            checkBox.setEnabled(false);
        } else {
            checkBox.setEnabled(true);
            if (this.selectedGift == null) {
                checkBox.setChecked(false);
            } else if (!this.selectedGift.id.equals(giftInfo.id)) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }
        }
        // The box only displays state; taps go to selectLayout's listener instead.
        checkBox.setClickable(false);
		return convertView;
	}
}
