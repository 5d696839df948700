/*
 * One product tile inside a suite row, showing its image, quantity and market price followed by a
 * plus or equal symbol. The SuiteStyle given at construction fixes the sizes and decides whether
 * the tile itself is clickable. bind fills the tile for one product and tells it whether it is the
 * last tile in the row.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYSpuInfo.SuiteStyle;
import com.mia.miababy.utils.ActivityNavigator;

public final class SuiteProductView extends FrameLayout implements View.OnClickListener {
	private SimpleDraweeView image;
	private TextView priceText;
	private TextView quantityText;
	private SuiteStyle suiteStyle;
	private MYProductInfo product;
	private ImageView symbolImage;

	public SuiteProductView(Context context, SuiteStyle suiteStyle) {
		super(context);
		inflate(context, R.layout.product_detail_suite_product, this);
		this.suiteStyle = suiteStyle;
		this.image = (SimpleDraweeView) findViewById(R.id.suite_product_image);
		this.quantityText = (TextView) findViewById(R.id.suite_product_quantity);
		this.priceText = (TextView) findViewById(R.id.suite_product_price);
		this.symbolImage = (ImageView) findViewById(R.id.suite_product_symbol);
		// Big style selects the big image size, symbol spacing and price text size; the symbol
		// takes the image size as its height.
		int size = DensityUtil.getDimensionPixelSize(this.suiteStyle.isBigStyle() ? R.dimen.product_detail_suite_product_size_big : R.dimen.product_detail_suite_product_size_small);
		DensityUtil.setSize(this.image, size, size);
		DensityUtil.setSize(this.symbolImage, -2, size);
		int space = DensityUtil.getDimensionPixelSize(this.suiteStyle.isBigStyle() ? R.dimen.product_detail_suite_product_space_big : R.dimen.product_detail_suite_product_space_small);
		// The symbol must sit inside a LinearLayout, or this cast fails.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.symbolImage.getLayoutParams();
		layoutParams.leftMargin = space;
		layoutParams.rightMargin = space;
		this.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.getDimensionPixelSize(this.suiteStyle.isBigStyle() ? R.dimen.product_detail_suite_product_price_big : R.dimen.product_detail_suite_product_price_small));
		// Only in suite style does the tile get a listener of its own that opens its product.
		if (this.suiteStyle.isSuiteStyle())
			setOnClickListener(this);
	}

	public final void bind(MYProductInfo product, boolean isLast) {
		this.product = product;
		if (this.product != null) {
			ImageLoader.display(this.product.getFirstPic(), this.image);
			int quantity = this.product.quantity;
			// The count is always set but is shown only for quantities above 1, so a single item
			// shows no "x1".
			this.quantityText.setText("x" + quantity);
			this.quantityText.setVisibility(quantity > 1 ? View.VISIBLE : View.GONE);
			this.priceText.setText("¥" + this.product.getMarketPrice());
			// Tiles before the last show plus and the last shows equal, but suite style hides the
			// last symbol. For three items, suite style gives +, +, nothing, and other styles give
			// +, +, =.
			this.symbolImage.setImageResource(isLast ? R.drawable.icon_product_detail_equal : R.drawable.icon_product_detail_plus);
			this.symbolImage.setVisibility(!isLast || !this.suiteStyle.isSuiteStyle() ? View.VISIBLE : View.GONE);
		}
	}

	public final void onClick(View view) {
		if (this.product != null)
			ActivityNavigator.openProductDetailById(getContext(), this.product.getId());
	}
}
