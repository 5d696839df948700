/*
 * Renders one promotion gift as image, name and price. A sold-out gift is dimmed and shows a
 * sold-out mark, and GiftClickListener handles taps.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.NumberFormatUtils;

public final class ProductDetailGiftView extends FrameLayout {
	
	private SimpleDraweeView image;
	private TextView nameText;
	private TextView priceText;
	private View soldOutView;
	
	public ProductDetailGiftView(Context context) {
		super(context);
		
		View.inflate(context, R.layout.product_detail_promotion_gift, this);
		image = (SimpleDraweeView)this.findViewById(R.id.gift_image);
		nameText = (TextView)this.findViewById(R.id.gift_name);
		priceText = (TextView)this.findViewById(R.id.gift_price);
		soldOutView = this.findViewById(R.id.gift_soldout);
	}

	/**
	 * data must be non-null. Each call installs a new listener bound to this gift, so a reused
	 * view never opens the previous gift.
	 */
	public void setData(MYProductInfo data){
		ImageLoader.display(data.getFirstPic(), image);
		// Sold-out gifts are drawn at 60% opacity with the name disabled.
		image.setAlpha(data.isSoldOut() ? 0.6f : 1.0f);
		nameText.setText(data.name);
		nameText.setEnabled(!data.isSoldOut());
		priceText.setText("¥" + NumberFormatUtils.format(data.sale_price));
		soldOutView.setVisibility(data.isSoldOut() ? View.VISIBLE : View.GONE);
		
		this.setOnClickListener(new GiftClickListener(this, data));
	}
}
