/*
 * Resets the fragment's keyTranslation to 0 when a key-bar animation ends, so MiYaScrollListener
 * starts accumulating scroll distance afresh; cancel, repeat and start are ignored.
 */
package com.mia.miababy.module.search;

import android.animation.Animator;

final class MiYaAnimatorListener implements Animator.AnimatorListener {
	final CategorySearchMiYaFragment fragment;

	MiYaAnimatorListener(CategorySearchMiYaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {

	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		fragment.keyTranslation = 0;
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {

	}

	@Override
	public final void onAnimationStart(Animator animation) {

	}
}
