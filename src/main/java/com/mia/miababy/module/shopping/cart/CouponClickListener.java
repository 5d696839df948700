/*
 * Coupon button handler for one promotion group. It starts coupon receiving of the promotion type,
 * using the holder's context and the id of the promotion captured when the holder was bound.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.module.product.detail.dialog.ReceiveCoupon;
import com.mia.miababy.module.product.detail.dialog.ReceiveCoupon.ReceiveCouponType;

final class CouponClickListener implements View.OnClickListener {
	final PromotionViewHolder holder;

	final MYPromotion promotion;

	CouponClickListener(PromotionViewHolder promotionViewHolder, MYPromotion promotion) {
		this.holder = promotionViewHolder;
		this.promotion = promotion;
	}

	@Override
	public final void onClick(View view) {
		ReceiveCoupon.receiveCoupon(this.holder.context, ReceiveCouponType.promotion, this.promotion.getId());
	}
}
