/*
 * Handles taps on a promotion group's title row. A non-empty promotionUrl wins and is opened as a
 * URL or scheme. Otherwise a non-empty promotion id opens its product list with exten, except for
 * Full_Free_Gift promotions, where the tap does nothing.
 */
package com.mia.miababy.module.shopping.cart;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.model.MYPromotion.PromotionType;
import com.mia.miababy.utils.ActivityNavigator;

final class PromotionLayoutClickListener implements View.OnClickListener {
	final PromotionViewHolder holder;

	PromotionLayoutClickListener(PromotionViewHolder promotionViewHolder) {
		this.holder = promotionViewHolder;
	}

	@Override
	public final void onClick(View view) {
		if (!TextUtils.isEmpty(this.holder.group.promotion.promotionUrl)) {
			ActivityNavigator.openUrlOrScheme(this.holder.context, this.holder.group.promotion.promotionUrl);
		} else if (!TextUtils.isEmpty(this.holder.group.promotion.id) && this.holder.group.promotion.type != PromotionType.Full_Free_Gift) {
			ActivityNavigator.openActivityProductListByName(this.holder.context, this.holder.group.promotion.id, this.holder.group.promotion.exten);
		}
	}
}
