package com.mia.miababy.api;

import com.mia.miababy.module.product.detail.view.OnValueSelectListener;

/**
 * Shares the generated image with an empty description. toTimeline is passed as the timeline flag
 * and is always true, so this always goes to the timeline.
 */
final class ProductShareCallback implements OnValueSelectListener {
	final boolean toTimeline;

	ProductShareCallback() {
		toTimeline = true;
	}

	@Override
	public final void onValueSelected(String path) {
		WeixinShareUtils.shareImageFile(path, "", toTimeline);
	}
}
