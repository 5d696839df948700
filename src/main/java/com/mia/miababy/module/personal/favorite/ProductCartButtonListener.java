/*
 * On a cart button tap, this hands the row's bound product to the cart listener. It does nothing
 * if no listener has been set.
 */
package com.mia.miababy.module.personal.favorite;

import android.view.View;

final class ProductCartButtonListener implements View.OnClickListener {
	final CollectProductItemView itemView;
	ProductCartButtonListener(CollectProductItemView itemView) {
		this.itemView = itemView;
	}
	public final void onClick(View view) {
		if (this.itemView.collectItemListener != null) this.itemView.collectItemListener.addProductToCart(this.itemView.product);
	}
}
