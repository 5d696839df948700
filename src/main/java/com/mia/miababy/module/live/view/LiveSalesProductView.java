/*
 * Renders one product entry: the picture, a price badge and an optional strip for the info and
 * name text. Because views are recycled, each call sets every visible state again instead of
 * relying on defaults.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.App;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LiveSaleInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatUtils;

public final class LiveSalesProductView extends FrameLayout {

	private SimpleDraweeView productImage;

	private TextView priceView;

	private View textsContainer;

	private TextView infoText;

	private TextView nameText;

	public LiveSalesProductView(Context context) {
		super(context);

		inflate(context, R.layout.live_sales_product, this);

		productImage = (SimpleDraweeView) findViewById(R.id.live_sales_product_image);
		priceView = (TextView) findViewById(R.id.live_sales_product_price);
		textsContainer = findViewById(R.id.live_sales_product_texts);
		infoText = (TextView) findViewById(R.id.live_sales_product_text1);
		nameText = (TextView) findViewById(R.id.live_sales_product_text2);
	}

	public final void setData(LiveSaleInfo saleInfo) {
		if (saleInfo == null) {
			return;
		}

		ImageLoader.loadImage(saleInfo.pic.getUrl(), productImage);

		// The SpanBuilder pattern matches every run of digits and resizes it; for example, "¥12.5"
		// matches "12" and "5" and sets each to size 13.
		String price = "¥".concat(NumberFormatUtils.format(saleInfo.sku_sale_price));
		CharSequence spanPrice = new SpanBuilder(price, "\\d+").setMatchTextSize(13).build();
		priceView.setText(spanPrice);

		// 0xFFF25556 is passed as the default color for parseColor.
		int priceColor = AppUtils.parseColor(saleInfo.sku_price_color, 0xFFF25556);
		Resources res = App.getContext().getResources();
		// mutate() keeps the tint from changing other views that share the same drawable state.
		Drawable d = res.getDrawable(R.drawable.live_sales_product_price_bg).mutate();
		Drawable priceDrawable = AppUtils.tintDrawable(d, priceColor);
		priceView.setBackgroundDrawable(priceDrawable);

		// When both texts are empty, the whole strip is hidden and its background is left
		// unchanged.
		if (TextUtils.isEmpty(saleInfo.sku_info) && TextUtils.isEmpty(saleInfo.sku_name)) {
			textsContainer.setVisibility(View.GONE);

			return;
		}

		infoText.setText(saleInfo.sku_info);
		nameText.setText(saleInfo.sku_name);
		// With only one text present, the other TextView is hidden so no blank line remains.
		infoText.setVisibility(TextUtils.isEmpty(saleInfo.sku_info) ? View.GONE : View.VISIBLE);
		nameText.setVisibility(TextUtils.isEmpty(saleInfo.sku_name) ? View.GONE : View.VISIBLE);

		// "66" prefix gives the name color a translucent alpha
		int color = saleInfo.sku_name_color == null ? 0x66000000
				: AppUtils.parseColor("66".concat(saleInfo.sku_name_color), 0x66000000);
		textsContainer.setBackgroundColor(color);
		// Needed because a recycled view may have been set GONE by an earlier bind.
		textsContainer.setVisibility(View.VISIBLE);
	}

}
