/*
 * Tap handler for a gift in a promotion ladder. It opens the gift's product page by SKU, but only
 * while the gift is in stock.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.view.View;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityNavigator;

final class GiftItemClickListener implements View.OnClickListener {
	final PromotionLadderGiftItemView view;
	final MYProductInfo info;

	GiftItemClickListener(PromotionLadderGiftItemView view, MYProductInfo info) {
		this.view = view;
		this.info = info;
	}

	public final void onClick(View clickedView) {
		// Zero or negative stock makes the tap a no-op.
		if (this.info.stock_quantity > 0)
			ActivityNavigator.openProductDetailById(this.view.context, this.info.getSkuId());
	}
}
