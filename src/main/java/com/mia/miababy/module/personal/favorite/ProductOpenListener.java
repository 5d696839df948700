/*
 * When a row is tapped, this opens the product detail screen for the row's bound product id.
 * setProductInfo must therefore have run before the tap.
 */
package com.mia.miababy.module.personal.favorite;

import android.view.View;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityNavigator;

final class ProductOpenListener implements View.OnClickListener {
	final CollectProductItemView itemView;
	ProductOpenListener(CollectProductItemView itemView) {
		this.itemView = itemView;
	}
	public final void onClick(View view) {
		ActivityNavigator.openProductDetailById(this.itemView.getContext(), this.itemView.product.id);
	}
}
