/*
 * Reports a tap on a buy button together with that button's data.
 */
package com.mia.miababy.module.product.detail.view;

import android.view.View;

import com.mia.miababy.model.ProductBuyButtonInfo;

public interface OnBuyButtonClickListener {
	void onBuyButtonClick(View v, ProductBuyButtonInfo data);
}
