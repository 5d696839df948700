/*
 * Handles taps on the promotion title text with the same rule as the title row. It opens
 * promotionUrl when present, otherwise the product list for the promotion id and exten. Nothing
 * opens when the id is empty or the promotion is Full_Free_Gift.
 */
package com.mia.miababy.module.shopping.cart;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.model.MYPromotion.PromotionType;
import com.mia.miababy.utils.ActivityNavigator;

final class PromotionTitleClickListener implements View.OnClickListener {
	final PromotionViewHolder holder;

	PromotionTitleClickListener(PromotionViewHolder promotionViewHolder) {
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
