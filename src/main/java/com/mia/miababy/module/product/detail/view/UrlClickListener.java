package com.mia.miababy.module.product.detail.view;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class UrlClickListener implements View.OnClickListener {
	final ProductDetailSingleImageView owner;

	UrlClickListener(ProductDetailSingleImageView owner) {
		this.owner = owner;
	}

	/**
	 * Does nothing when the url is null or empty. owner.data and its activityBanner must be non-null
	 * when a click happens.
	 */
	public final void onClick(View view) {
		if (!TextUtils.isEmpty(this.owner.data.activityBanner.url))
			ActivityNavigator.openUrl(this.owner.getContext(), this.owner.data.activityBanner.url);
	}
}
