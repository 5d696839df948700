/*
 * Shows one product inside a recommend module with image, name, enlarged groupon price and
 * struck-out sale price, and opens the product's detail on tap. bindProduct stores the sku as the
 * view's tag, and onClick uses it both for the click event and for navigation.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public final class GrouponRecommendItemView extends LinearLayout implements View.OnClickListener {

	private SimpleDraweeView image;
	private TextView nameView;
	private TextView grouponPriceView;
	private TextView salePriceView;
	
	public GrouponRecommendItemView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		// 10dp left and 15dp bottom padding space the items apart in the horizontal row.
		this.setPadding(DensityUtil.dpToPx(10), 0, 0, DensityUtil.dpToPx(15));
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		LayoutInflater.from(this.getContext()).inflate(R.layout.groupon_home_recommend_item, this);
		this.image = (SimpleDraweeView) this.findViewById(R.id.product_image);
		this.nameView = (TextView) this.findViewById(R.id.product_name);
		this.grouponPriceView = (TextView) this.findViewById(R.id.groupon_price);
		this.salePriceView = (TextView) this.findViewById(R.id.sale_price);
		this.setOnClickListener(this);
	}

	public final void bindProduct(GrouponProductInfo item) {
		ImageLoader.loadImage(item.picture, this.image);
		this.nameView.setText(item.name);
		String price = "\u00a5" + NumberFormatUtils.formatString(item.groupon_price);
		// The pattern marks the numeric runs of the price, and textSize then sets them to 15sp
		// while the prefix keeps its size.
		SpanBuilder builder = new SpanBuilder(price, "(\\d|\\.)+", (byte) 0);
		this.grouponPriceView.setText(builder.textSize(DensityUtil.spToPx(15)).build());

		// The sale price is formatted the same way and always shown, struck through, with no empty
		// check.
		price = "\u00a5" + NumberFormatUtils.formatString(item.sale_price);
		builder = new SpanBuilder(price, 0);	
		this.salePriceView.setText(builder.strikeThrough().build());
		
		this.setTag(item.sku);
	}

	@Override
	public void onClick(View view) {
		String sku = (String)this.getTag();
		// Clicks are ignored until a non-empty sku has been bound.
		if (!TextUtils.isEmpty(sku)) {
			EventTracker.onEventGrouponHomeRecommendProductClick(sku);
			ActivityNavigator.openProductDetail(this.getContext(), sku);
		}
	}

}
