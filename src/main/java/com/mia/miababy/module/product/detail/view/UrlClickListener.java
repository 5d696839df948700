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
	 * Does nothing when the url is null or empty. owner.data and its imageInfo must be non-null
	 * when a click happens.
	 */
	public final void onClick(View view) {
		if (!TextUtils.isEmpty(this.owner.data.imageInfo.url))
			ActivityNavigator.d(this.owner.getContext(), this.owner.data.imageInfo.url);
	}
}
