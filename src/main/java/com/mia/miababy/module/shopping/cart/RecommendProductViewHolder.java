/*
 * Inflates a cart recommendation row that shows a pair of products in an OutletProductsItemView
 * under an optional title. Callers pass the two products and their click parameters in separate
 * calls. setTitle hides the whole title bar when the title is empty or null.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.product.list.OutletProductsItemView;

public final class RecommendProductViewHolder {

	private View rootView;

	private RelativeLayout titleLayout;

	private TextView titleView;

	private OutletProductsItemView productsView;

	public RecommendProductViewHolder(Context context) {
		this.rootView = LayoutInflater.from(context).inflate(R.layout.cart_recommend_product_item, null);
		this.titleView = (TextView) this.rootView.findViewById(R.id.action_title_textView);
		this.productsView = (OutletProductsItemView) this.rootView.findViewById(R.id.recommend_product_layout);
		// Bottom padding is turned off for the product view inside this row.
		this.productsView.setBottomPadding(false);
		this.titleLayout = (RelativeLayout) this.rootView.findViewById(R.id.title_relativeLayout);
	}

	public final View getView() {
		return this.rootView;
	}

	public final void bindProducts(MYProductInfo firstProduct, MYProductInfo secondProduct) {
		this.productsView.setProducts(firstProduct, secondProduct);
	}

	public final void bindClickParams(ProductClickParam productClickParam, ProductClickParam productClickParam2) {
		this.productsView.setClickParams(productClickParam, productClickParam2);
	}

	public final void setTitle(String title) {
		// Null and empty titles both hide the title layout. The text is set only when the title is
		// shown, so a hidden bar keeps its old text.
		if (TextUtils.isEmpty(title)) {
			this.titleLayout.setVisibility(View.GONE);
			return;
		}
		this.titleLayout.setVisibility(View.VISIBLE);
		this.titleView.setText(title);
	}
}
