/*
 * Shows an activity banner image sized by the banner's aspect ratio, with a UrlClickListener
 * attached for taps.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.product.detail.data.ActivityBannerItem;

public final class ProductDetailSingleImageView extends ProductItemBaseView {

	private SimpleDraweeView imageView;
	
	ActivityBannerItem data;

	public ProductDetailSingleImageView(Context context) {
		super(context);

		// imageView is assigned only in getContentView, so that method must already have run
		// during super(context). The width-to-height ratio 6.25 applies until a banner supplies
		// its own.
		imageView.getHierarchy().setPlaceholderImage(getResources().getDrawable(R.drawable.place_holder));
		imageView.setAspectRatio(6.25F);

	}

	@Override
	protected final void onDataChanged() {
		// Item data of any other type hides the whole view, while a missing banner hides only the
		// image.
		if(!(itemData instanceof ActivityBannerItem)){
			setVisibility(GONE);
			return ;
		}

		data = (ActivityBannerItem)itemData;
		if (data == null || data.activityBanner == null) {
			imageView.setVisibility(View.GONE);
			return;
		}
		ImageLoader.display(data.activityBanner.pic, imageView);
		imageView.setAspectRatio(data.activityBanner.getAspectRatio());
		imageView.setVisibility(View.VISIBLE);
		imageView.setOnClickListener(new UrlClickListener(this));
		
	}
	
	@Override
	protected final View getContentView() {
		imageView = new SimpleDraweeView(getContext());
		return imageView;
	}
}
