package com.mia.miababy.api;

import com.mia.miababy.module.product.detail.view.OnValueSelectListener;

/**
 * Shares the generated image with an empty description. needsTitle is passed as the timeline flag
 * and is always true, so this always goes to the timeline.
 */
final class ProductShareCallback implements OnValueSelectListener {
	final boolean needsTitle;

	ProductShareCallback() {
		needsTitle = true;
	}

	@Override
	public final void onValueSelected(String path) {
		WeixinShareUtils.shareImageFile(path, "", needsTitle);
	}
}
