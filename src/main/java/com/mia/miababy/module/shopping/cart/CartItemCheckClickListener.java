/*
 * Forwards a cart row's checkbox click to the holder's callback with the row id, plus "1" if the
 * box is now checked or "0" if not. Nothing happens when no callback is set.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

final class CartItemCheckClickListener implements View.OnClickListener {
	final CartItemViewHolder holder;

	CartItemCheckClickListener(CartItemViewHolder cartItemViewHolder) {
		this.holder = cartItemViewHolder;
	}

	@Override
	public final void onClick(View view) {
		if (this.holder.listener != null) {
			boolean isChecked = this.holder.checkBox.isChecked();
			String rawId = this.holder.cartRow.id;
			String checkedFlag = "1";
			if (!isChecked) {
				checkedFlag = "0";
			}
			this.holder.listener.onCartAction(rawId, checkedFlag);
		}
	}
}
