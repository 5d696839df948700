/*
 * One list row holding up to two coupon cards side by side: setCoupons fills the cards, and
 * setContainerPadding adjusts the row's vertical spacing.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCoupon;

public final class BrandCouponItemView extends LinearLayout {

	private BrandCouponView leftCouponView;
	private BrandCouponView rightCouponView;
	private LinearLayout couponContainer;

	public BrandCouponItemView(Context context) {
		super(context);
		inflate(getContext(), R.layout.brand_coupon_item, this);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(Color.WHITE);
		leftCouponView = (BrandCouponView) this.findViewById(R.id.leftBrandCouponView);
		rightCouponView = (BrandCouponView) this.findViewById(R.id.rightBrandCouponView);
		couponContainer = (LinearLayout)findViewById(R.id.couponContainer);
	}

	public final void setCoupons(MYCoupon leftCoupon, MYCoupon rightCoupon) {
		this.leftCouponView.setData(leftCoupon);

		// A missing right coupon makes its card INVISIBLE rather than GONE, so the card still
		// takes its layout space and the left card keeps the width it has in a full row.
		if (rightCoupon != null) {
			this.rightCouponView.setVisibility(VISIBLE);
			this.rightCouponView.setData(rightCoupon);
		} else {// if no more right view
			this.rightCouponView.setVisibility(View.INVISIBLE);
		}
	}
	
	public final void setContainerPadding(boolean topLarge,boolean bottomLarge){
		// Top padding is 15dp or 10dp and bottom padding is 15dp or none, converted to pixels for
		// the current screen density.
		int top = topLarge ? DensityUtil.dp2px(15.0F) : DensityUtil.dp2px(10.0F);
		int bottom = bottomLarge ? DensityUtil.dp2px(15.0F) : 0;
		this.couponContainer.setPadding(0, top, 0, bottom);
	}
}
