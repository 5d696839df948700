/*
 * Shows a bundle (spu) as a row of SuiteProductView tiles with an optional name and price block.
 * The SuiteStyle passed in fixes which parts are visible and how large they are. Suite style hides
 * the price block and top divider, and big style hides the bottom divider and uses larger tiles.
 * setData rebuilds the tiles on each call, and setThemeColor recolours the sale price. In
 * non-suite style the whole view opens the spu's detail page; in suite style each tile handles its
 * own taps instead.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYSpuInfo;
import com.mia.miababy.model.MYSpuInfo.SuiteStyle;
import com.mia.miababy.module.toppick.detail.blocks.CouponTheme;
import com.mia.miababy.utils.ActivityNavigator;

public final class SuiteView extends FrameLayout implements View.OnClickListener {
	private LinearLayout productsContainer;
	private TextView salePriceText;
	private MYSpuInfo spu;
	private View innerSpace;
	private TextView marketPriceText;
	private TextView nameText;
	private SuiteStyle suiteStyle;
	private View topDivider;
	private View bottomDivider;
	private CouponTheme theme;

	public SuiteView(Context context, SuiteStyle suiteStyle) {
		super(context);
		inflate(context, R.layout.product_detail_suite, this);
		this.suiteStyle = suiteStyle;
		this.nameText = (TextView) findViewById(R.id.suite_name);
		this.salePriceText = (TextView) findViewById(R.id.suite_sale_price);
		this.marketPriceText = (TextView) findViewById(R.id.suite_market_price);
		this.productsContainer = (LinearLayout) findViewById(R.id.suite_products);
		this.innerSpace = findViewById(R.id.suite_inner_space);
		this.topDivider = findViewById(R.id.top);
		this.bottomDivider = findViewById(R.id.bottom);
		this.nameText.setVisibility(this.suiteStyle.showTitle() ? View.VISIBLE : View.GONE);
		this.topDivider.setVisibility(this.suiteStyle.isSuiteStyle() ? View.GONE : View.VISIBLE);
		this.bottomDivider.setVisibility(this.suiteStyle.isBigStyle() ? View.GONE : View.VISIBLE);
		int size = DensityUtil.getDimensionPixelSize(this.suiteStyle.isBigStyle() ? R.dimen.product_detail_suite_product_size_big : R.dimen.product_detail_suite_product_size_small);
		// The price block is the sale price's parent view, and its height is set to the tile size.
		View priceContainer = (View) this.salePriceText.getParent();
		priceContainer.setVisibility(!this.suiteStyle.isSuiteStyle() ? View.VISIBLE : View.GONE);
		DensityUtil.setSize(priceContainer, -2, size);
		// theme is still null at construction, so the default sale-price colour applies until
		// setThemeColor runs.
		int colorRes = this.theme == null ? R.color.product_detail_suite_sale_price : this.theme.textColor;
		this.salePriceText.setTextColor(DensityUtil.getColor(this.suiteStyle.isSuiteStyle() ? R.color.product_detail_suite_sale_price_suite : colorRes));
		DensityUtil.setSize(this.innerSpace, DensityUtil.getDimensionPixelSize(this.suiteStyle.isBigStyle() ? R.dimen.product_detail_suite_inner_space_big : R.dimen.product_detail_suite_inner_space_small), -1);
		if (!this.suiteStyle.isSuiteStyle()) {
			// The products container's parent also gets this listener, so taps over the tiles open
			// the spu; the tiles only have listeners of their own in suite style.
			setOnClickListener(this);
			((View) this.productsContainer.getParent()).setOnClickListener(this);
		}
	}

	public final void onClick(View view) {
		if (this.spu != null)
			ActivityNavigator.openProductDetailById(getContext(), this.spu.getId());
	}

	public final void setData(MYSpuInfo spu) {
		this.spu = spu;
		if (this.spu != null) {
			this.nameText.setText(this.spu.name);
			String salePrice = ResourceUtils.getString(R.string.product_detail_suite_sale_price, this.spu.getSalePrice());
			this.salePriceText.setText(salePrice);
			this.marketPriceText.setText("¥".concat(this.spu.getMarketPrice()));
			if (this.spu.items != null) {
				int count = this.spu.items.size();
				// Old tiles are removed only when items is non-null. Each item then gets a fresh
				// tile, and the last one is flagged so it shows the equal sign.
				this.productsContainer.removeAllViews();
				for (int k = 0; k < count; k++) {
					MYProductInfo product = this.spu.items.get(k);
					SuiteProductView productView = new SuiteProductView(getContext(), this.suiteStyle);
					productView.bind(product, k == count - 1);
					this.productsContainer.addView(productView);
				}
			}
		}
	}

	public final void setThemeColor(CouponTheme theme) {
		this.theme = theme;
		int suiteColor = DensityUtil.getColor(R.color.product_detail_suite_sale_price_suite);
		int defaultColor = DensityUtil.getColor(R.color.product_detail_suite_sale_price);
		int themeColor;
		if (this.theme != null)
			themeColor = this.theme.textColor;
		else {
			themeColor = defaultColor;
		}

		int color = themeColor;
		// Suite style always uses the suite colour; otherwise the theme's textColor takes
		// precedence over the default.
		if (this.suiteStyle.isSuiteStyle()) {
			color = suiteColor;
		}
		this.salePriceText.setTextColor(color);
	}
}
