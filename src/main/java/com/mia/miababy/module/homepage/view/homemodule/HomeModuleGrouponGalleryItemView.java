/*
 * Shows one group-buy cell as a vertical card: a square image with a sold-out flag, a mode icon, a
 * name whose min-person label is drawn as an image span before the title, and a formatted group
 * price.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.utils.ImageSpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.utils.NumberFormatUtils;

public final class HomeModuleGrouponGalleryItemView extends LinearLayout {

	private HomeModuleSoldOutFlagImage soldOutImage;
	private ImageView modeIcon;
	private TextView nameView;
	private TextView priceView;

	public HomeModuleGrouponGalleryItemView(Context context) {
		super(context);

		this.setOrientation(VERTICAL);

		inflate(context, R.layout.outlet_home_module_groupon_gallery_item, this);
		soldOutImage = (HomeModuleSoldOutFlagImage) findViewById(R.id.home_module_groupon_gallery_item_groupon_image);
		modeIcon = (ImageView) findViewById(R.id.home_module_groupon_gallery_item_groupon_mode);
		nameView = (TextView) findViewById(R.id.home_module_groupon_gallery_item_groupon_name);
		priceView = (TextView) findViewById(R.id.home_module_groupon_gallery_item_groupon_price);
	}

	/**
	 * Expects a non-null cell with a non-null pic; every view is overwritten on each call.
	 */
	public final void setData(MYHomeSubModuleCell cell) {

		soldOutImage.setSoldOut(cell.showSoldOutFlag());
		soldOutImage.getImageView().setAspectRatio(1f);
		ImageLoader.display(cell.pic.getUrl(), soldOutImage.getImageView());

		modeIcon.setImageResource(cell.getGrouponModeIconResId());

		String minPerson = ResourceUtils.getString(R.string.homepage_module_groupon_gallery_groupon_min_person, cell.min_person);
		// The span draws the min-person text over the given drawable with colour 0xFFFF4A4A, size
		// 10, corner radius 3 and padding 1.5.
		ImageSpan minPersonImageSpan = new ImageSpanBuilder(R.drawable.homepage_module_groupon_gallery_min_person, minPerson).textColor(0xFFFF4A4A).textSize(10f).cornerRadius(3f).padding(1.5f).build();
		// The span covers only the label prefix. For a 4-character label and title T, the text is
		// label + space + T and the image span spans indices 0 to 4, leaving the space and title
		// as plain text.
		SpannableString spannableString = new SpanBuilder(minPerson + " " + cell.title, 0, minPerson.length()).imageSpan(minPersonImageSpan).build();
		nameView.setText(spannableString);

		String strPrice = ResourceUtils.getString(R.string.homepage_module_groupon_gallery_groupon_price, NumberFormatUtils.format(cell.groupon_price));
		// SpanBuilder gets a regex for the number (digits with an optional decimal part), together
		// with size 12 and bold style.
		priceView.setText(new SpanBuilder(strPrice, "\\d+\\.?\\d*").textSize(12).style(Typeface.BOLD).build());
	}
}
