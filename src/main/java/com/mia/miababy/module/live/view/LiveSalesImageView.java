/*
 * A frame that inflates live_sales_image and loads a sale entry's picture into its drawee view.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LiveSaleInfo;

public final class LiveSalesImageView extends FrameLayout {

	private SimpleDraweeView imageView;

	public LiveSalesImageView(Context context) {
		super(context);

		inflate(context, R.layout.live_sales_image, this);

		imageView = (SimpleDraweeView) findViewById(R.id.live_sales_image);
	}

	public final void setData(LiveSaleInfo saleInfo) {
		// Null entries are ignored, but a non-null entry must have a non-null pic.
		if (saleInfo != null) {
			ImageLoader.loadImage(saleInfo.pic.getUrl(), imageView);
		}
	}
}
