/*
 * Double-tap handler that zooms a ClipZoomImageView around the tap point: below midScale it
 * animates up to midScale, otherwise back to the initial scale; taps during a running zoom are
 * consumed and ignored.
 */
package com.mia.miababy.module.sns.publish.other;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 双击图片检测器
 */
final class ZoomDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	final ClipZoomImageView	view;

	ZoomDoubleTapListener(final ClipZoomImageView view) {
		this.view = view;
	}

	@Override
	public final boolean onDoubleTap(final MotionEvent e) {
		// 如果正在缩放中則屏蔽双击动作
		if (view.isAutoScale) return true;

		final float x = e.getX();
		final float y = e.getY();
		if (view.getScale() < ClipZoomImageView.midScale) {
			view.postDelayed(new ZoomAnimator(view, ClipZoomImageView.midScale, x, y), 16);
			// Set here and cleared by ZoomAnimator once it reaches its target.
			view.isAutoScale = true;
		} else {
			view.postDelayed(new ZoomAnimator(view, view.initScale, x, y), 16);
			view.isAutoScale = true;
		}
		return true;
	}

}
