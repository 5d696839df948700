/*
 * Opens the product detail screen when a cart row is tapped, passing the row's item id as a
 * string. A tap does nothing when there is no row or no item id.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class CartItemRootClickListener implements View.OnClickListener {
	final CartItemViewHolder holder;

	CartItemRootClickListener(CartItemViewHolder cartItemViewHolder) {
		this.holder = cartItemViewHolder;
	}

	@Override
	public final void onClick(View view) {
		if (this.holder.cartRow != null && this.holder.cartRow.item_id != null) {
			ActivityNavigator.openProductDetailById(this.holder.context, String.valueOf(this.holder.cartRow.item_id));
		}
	}
}
