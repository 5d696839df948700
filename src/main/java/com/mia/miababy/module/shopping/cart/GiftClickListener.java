/*
 * Row click handler that selects the gift at its position in the adapter's gift list and redraws
 * the list so only that row's checkbox is checked; sold-out gifts are ignored.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

import com.mia.miababy.model.MYProductInfo;

final class GiftClickListener implements View.OnClickListener {
	final GiftListAdapter adapter;
	final int position;
	
    GiftClickListener(GiftListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

    @Override
	public final void onClick(View view) {
        MYProductInfo productInfo = this.adapter.group.promotion.gift_lists.get(this.position);
        if (!productInfo.isSoldOut()) {
            this.adapter.selectedGift = productInfo;
            this.adapter.notifyDataSetChanged();
        }
	}
}
