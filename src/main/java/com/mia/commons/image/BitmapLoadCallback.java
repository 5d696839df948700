/*
 * Callback for ImageLoader.loadBitmap. Every method has an empty default, and ImageLoader calls
 * every name of an event in turn, so an implementation that overrides two names of the same event
 * gets that event twice.
 */
package com.mia.commons.image;

import android.graphics.Bitmap;

/**
 * {@link ImageLoader#loadBitmap} 的回调, 在主线程调用.
 * 每个事件在调用方中有几种名字, 实现其中一个即可, 其余为空实现.
 */
public interface BitmapLoadCallback {

	/** 开始加载 */
	default void onLoadStart() {
	}

	default void onLoadStarted() {
	}

	default void onStart() {
	}

	/** 加载成功 */
	default void onLoadSuccess(Bitmap bitmap) {
	}

	default void onLoaded(Bitmap bitmap) {
	}

	default void onBitmapLoaded(Bitmap bitmap) {
	}

	default void onImageLoaded(Bitmap bitmap) {
	}

	default void onFinishSuccess(Bitmap bitmap) {
	}

	default void onSuccess(Bitmap bitmap) {
	}

	/** 加载失败 */
	default void onLoadFailed() {
	}

	default void onFailure() {
	}

	default void onFailed() {
	}

	default void onFinishFailure() {
	}
}
