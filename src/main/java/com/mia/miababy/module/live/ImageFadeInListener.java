/*
 * Animator listener that sets a given drawable resource on an image view as soon as the animation
 * starts, so the animation plays on the new image.
 */
package com.mia.miababy.module.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

final class ImageFadeInListener extends AnimatorListenerAdapter {

	final ImageView imageView;
	final int imageResId;

	ImageFadeInListener(ImageView imageView, int imageResId) {
		this.imageView = imageView;
		this.imageResId = imageResId;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		this.imageView.setImageResource(this.imageResId);
	}
}
