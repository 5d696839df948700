/*
 * Handles taps on the brand area of a BrandExtendView: opens the brand detail page when brand info
 * is present, and otherwise opens the store url from the store info.
 */
package com.mia.miababy.module.product.detail.view;

import android.view.View;

import com.mia.miababy.model.MYProductDetailBrandExtendInfo;
import com.mia.miababy.utils.ActivityNavigator;

final class BrandContainerClickListener implements View.OnClickListener {
	final BrandExtendView brandView;

	BrandContainerClickListener(BrandExtendView brandView) {
		this.brandView = brandView;
	}

	public final void onClick(View view) {
		if (brandView.brandInfo != null) {
			ActivityNavigator.openBrandDetailByName(brandView.getContext(), this.brandView.brandInfo.id);
		} else {
			ActivityNavigator.openUrl(brandView.getContext(), brandView.storeInfo.store_url);
		}

	}
}
