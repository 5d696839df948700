/*
 * Receives the loaded icon bitmap for a category tab item and shows it above that item's title.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.mia.commons.image.BitmapLoadCallback;
import com.mia.commons.ui.DensityUtil;

final class CategoryItemImageCallback implements BitmapLoadCallback {
	
	final ParentingHomeKnowledgeCategoryItem item;
	
	CategoryItemImageCallback(ParentingHomeKnowledgeCategoryItem item) {
		this.item = item;
	}

	@Override
	public final void onStart() {	}

	@Override
	public final void onLoaded(Bitmap bitmap) {
        // computeOffset takes the bitmap width, a 40dp size in pixels and the bitmap's own
        // density. Its result becomes the drawable's target density, which sets the size the
        // drawable reports as intrinsic when placed on the title.
        int density = ParentingHomeKnowledgeCategoryItem.computeOffset(bitmap.getWidth(), DensityUtil.dpToPx(40f), bitmap.getDensity());
        BitmapDrawable drawable = new BitmapDrawable(item.getResources(), bitmap);
        drawable.setTargetDensity(density);
        item.titleView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
	}
}
