/*
 * Opens a new GiftSelectDialog on each click, filled with the holder's current group and chosen
 * gift and wired to the holder's listener.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

final class PromotionGiftClickListener implements View.OnClickListener {
	final PromotionViewHolder holder;

	PromotionGiftClickListener(PromotionViewHolder promotionViewHolder) {
		this.holder = promotionViewHolder;
	}

	@Override
	public final void onClick(View view) {
		GiftSelectDialog giftSelectDialog = new GiftSelectDialog(this.holder.context);
		giftSelectDialog.setData(this.holder.group, this.holder.giftInfo);
		giftSelectDialog.setListener(this.holder.listener);
		giftSelectDialog.show();
	}
}
