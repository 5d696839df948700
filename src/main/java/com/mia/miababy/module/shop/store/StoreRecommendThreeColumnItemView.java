/*
 * Adds nothing to ThreeColumnProductMinimView. Its only constructor takes an AttributeSet, as
 * layout inflation supplies.
 */
package com.mia.miababy.module.shop.store;

import android.content.Context;
import android.util.AttributeSet;

import com.mia.miababy.module.product.detail.view.ThreeColumnProductMinimView;

/**
 * One cell of a three-column store recommendation row.
 */
public class StoreRecommendThreeColumnItemView extends ThreeColumnProductMinimView {

	public StoreRecommendThreeColumnItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
