package com.mia.miababy.module.shop.store;

import android.content.Context;
import android.util.AttributeSet;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.product.list.ProductMiniView;

/**
 * One cell of a two-column store recommendation row. A missing product leaves the cell empty but
 * keeps its space.
 */
public class StoreRecommendTwoColumnItemView extends ProductMiniView {

	public StoreRecommendTwoColumnItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setData(MYProductInfo product) {
		setVisibility(product == null ? INVISIBLE : VISIBLE);
		super.setData(product);
	}
}
