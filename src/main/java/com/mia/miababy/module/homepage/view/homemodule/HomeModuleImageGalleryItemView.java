/*
 * Shows a cell's picture with a sold-out flag as a horizontal gallery item, and for product cells
 * also a name and a bold ¥ price. Product cells get a fixed 90dp square image with 10dp side
 * margins; other cells are sized from half the picture's width and height. A tap logs a module
 * click with the id given to setModuleClickEventId and opens the cell URL.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.uiwidget.RatioImageView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public class HomeModuleImageGalleryItemView extends LinearLayout implements View.OnClickListener {

	private static final int ITEM_SIZE = DensityUtil.dpToPx(90f);
	private static final int ITEM_MARGIN = DensityUtil.dpToPx(10f);

	private HomeModuleSoldOutFlagImage flagImage;
	public TextView nameView;
	public TextView priceView;

	public View gapLineView;

	/**
	 * Last cell bound; taps before the first setData do nothing.
	 */
	private MYHomeSubModuleCell cell;
	private int clickEventId;

	public HomeModuleImageGalleryItemView(Context context) {
		this(context, null);
	}

	public HomeModuleImageGalleryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(HORIZONTAL);

		inflate(context, R.layout.outlet_home_module_image_gallery_item, this);
		flagImage = (HomeModuleSoldOutFlagImage) findViewById(R.id.gallery_image);
		nameView = (TextView) findViewById(R.id.gallery_product_name);
		priceView = (TextView) findViewById(R.id.gallery_product_price);
		gapLineView = findViewById(R.id.gap_line_vertical);

		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (cell != null) {
			EventTracker.onEventHomeModuleClick(clickEventId, cell.url, cell.id);
			ActivityNavigator.openUrlOrScheme(this.getContext(), cell.url);
		}
	}

	public void setData(MYHomeSubModuleCell cell) {
		this.cell = cell;
		nameView.setText(cell.title);
		// The name shows only for product cells with a non-empty title.
		nameView.setVisibility(cell.isProduct() && !TextUtils.isEmpty(cell.title) ? VISIBLE : GONE);
		String strPrice = null;
		// Price text is built only for a positive price. Otherwise the old text stays, but the
		// visibility rule below hides the view, and it hides it for non-product cells too.
		if (cell.price > 0) {
			strPrice = "¥" + NumberFormatUtils.format(cell.price);
		}
		if (strPrice != null) {
			priceView.setText(new SpanBuilder(strPrice, 0).style(Typeface.BOLD).build());
		}
		priceView.setVisibility(cell.isProduct() && cell.price > 0 ? VISIBLE : GONE);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)flagImage.getLayoutParams();
		// Non-product size is half the picture's width and height taken as dp. A 300x200 picture
		// becomes dpToPx(150) by dpToPx(100), with no side margins.
		layoutParams.width = cell.isProduct() ? ITEM_SIZE : DensityUtil.dpToPx(cell.pic.getWidth()/2);
		layoutParams.height = cell.isProduct() ? ITEM_SIZE : DensityUtil.dpToPx(cell.pic.getHeight()/2);
		layoutParams.leftMargin = layoutParams.rightMargin = cell.isProduct() ? ITEM_MARGIN : 0;
		MYImage image = cell.pic;
		RatioImageView imageView = flagImage.getImageView();
		// With no picture, the ratio falls back to 1:1 and the URL to null.
		imageView.setRatio(image == null ? 1f : image.width, image == null ? 1f : image.height);
		ImageLoader.display(image == null ? null : image.getUrl(), imageView);
		flagImage.setSoldOut(cell.showSoldOutFlag());
	}

	public void setModuleClickEventId(int clickEventId) {
		this.clickEventId = clickEventId;
	}
}
