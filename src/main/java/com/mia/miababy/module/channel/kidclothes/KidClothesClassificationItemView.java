/*
 * Shows one category cell with an image and a name in a white vertical column, and opens the
 * category's link when tapped. setData keeps the link as the view tag. onClick reads the link back
 * and acts only when it is non-empty: it logs a category click and then passes the link to
 * openUrlOrScheme.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.KidClothesClassification;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * Description: 童装分类项
 *
 */
public final class KidClothesClassificationItemView extends LinearLayout implements View.OnClickListener {

	private SimpleDraweeView image;
	private TextView nameView;

	public KidClothesClassificationItemView(Context context) {
		super(context);
		this.setOrientation(VERTICAL);
		this.inflate(this.getContext(), R.layout.kid_clothes_classification_item, this);
		this.setBackgroundColor(Color.WHITE);
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		// The horizontal padding is uneven, 12 dp on the left and 6 dp on the right, converted to
		// pixels for the screen density; top and bottom are zero.
		this.setPadding(DensityUtil.dip2px(12.0F), 0, DensityUtil.dip2px(6.0F), 0);
		this.image = (SimpleDraweeView) this.findViewById(R.id.classification_image);
		this.nameView = (TextView) this.findViewById(R.id.classification_name);
		this.setOnClickListener(this);
	}

	public final void setData(KidClothesClassification classification) {
		ImageLoader.loadImage(classification.pic.getUrl(), image);
		this.nameView.setText(classification.name);
		this.setTag(classification.url);
	}

	@Override
	public final void onClick(View v) {
		String url = (String) this.getTag();
		// TextUtils.isEmpty covers both null and "", so a category without a link sends no event
		// and opens nothing.
		if (!TextUtils.isEmpty(url)) {
			EventTracker.onEventKidClothesCategoryClick(url);
			ActivityNavigator.openUrlOrScheme(this.getContext(), url);
		}
	}
}
