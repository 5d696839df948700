package com.mia.miababy.module.shop.store;

import android.graphics.Bitmap;

/**
 * Result of drawing a store's share image: the finished bitmap, or a failure to load its picture.
 */
public interface StoreImageCallback {
	void onSuccess(Bitmap bitmap);

	void onFailure();
}
