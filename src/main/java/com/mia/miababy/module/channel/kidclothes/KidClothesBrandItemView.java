/*
 * Shows one recommended brand tile with an entrance picture and a logo, and opens that brand's
 * detail page on tap. setData stores the brand id as the view tag and onClick reads it back, so
 * setData must run before any click. A tracking event is sent first, but only when a click
 * parameter has been supplied through setClickParam.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * Description: 童装品牌推荐项
 *
 */
public final class KidClothesBrandItemView extends FrameLayout implements View.OnClickListener {

	private SimpleDraweeView productImage;
	private SimpleDraweeView logoView;
	private ProductClickParam clickParam;

	public KidClothesBrandItemView(Context context) {
		super(context);
		this.inflate(this.getContext(), R.layout.kid_clothes_brand_item, this);
		this.productImage = (SimpleDraweeView) this.findViewById(R.id.brand_product_image);
		this.logoView = (SimpleDraweeView) this.findViewById(R.id.brand_logo);
		this.setOnClickListener(this);
	}

	public final void setData(MYBrand brand) {
		ImageLoader.loadImage(brand.entrance_pic, productImage);
		ImageLoader.loadImage(brand.pic, logoView);
		// The tag is the only place the id is kept, and onClick casts it to String, so brand.id
		// must be a String or null.
		this.setTag(brand.id);

	}

	@Override
	public final void onClick(View v) {
		// Tracking is skipped when no click parameter was set, but navigation to the brand detail
		// happens either way.
		if (this.clickParam != null) {
			EventTracker.onEventKidClothesRecommendClick((String) this.getTag(), "2", this.clickParam);
		}
		ActivityNavigator.openBrandDetailByName(this.getContext(), (String) this.getTag());
	}

	public final void setClickParam(ProductClickParam clickParam) {
		this.clickParam = clickParam;
	}
}
