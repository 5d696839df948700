/*
 * Frame-by-frame zoom of a ClipZoomImageView toward a target scale around a fixed point: each run
 * multiplies the view's matrix by a fixed step, keeps the image within bounds and reposts itself
 * after 16 ms until the target is reached or passed, then snaps exactly to it and clears the
 * view's isAutoScale flag.
 */
package com.mia.miababy.module.sns.publish.other;

/**
 * 图片缩放动画
 */
final class ZoomAnimator implements Runnable {
	final ClipZoomImageView	view;
	/**
	 * 目标缩放值
	 */
	private float			targetScale;
	/**
	 * 缩放中心
	 */
	private float			focusX, focusY;
	/**
	 * 每次放大或缩小的值
	 */
	private float			scaleStep;

	public ZoomAnimator(final ClipZoomImageView view, final float targetScale, final float focusX, final float focusY) {
		this.view = view;
		this.targetScale = targetScale;
		this.focusX = focusX;
		this.focusY = focusY;
		if (view.getScale() < this.targetScale) {
			// 7% per frame: from 1.0 to 2.0 takes 11 frames, since 1.07^10 is about 1.97 and
			// 1.07^11 about 2.10.
			this.scaleStep = 1.07f;
		} else {
			this.scaleStep = 0.93f;
		}
	}

	@Override
	public final void run() {

		view.scaleMatrix.postScale(scaleStep, scaleStep, focusX, focusY);
		view.checkBorder();
		view.setImageMatrix(view.scaleMatrix);
		final float currentScale = view.getScale();
		// 如果值在合法范围内，继续缩放
		if (((scaleStep > 1.0f) && (currentScale < targetScale)) || ((scaleStep < 1.0f) && (targetScale < currentScale))) {
			view.postDelayed(this, 16);
		} else {
			// 设置为目标的缩放比例
			final float ratio = targetScale / currentScale;
			view.scaleMatrix.postScale(ratio, ratio, focusX, focusY);
			view.checkBorder();
			view.setImageMatrix(view.scaleMatrix);
			view.isAutoScale = false;
		}
	}

}
