package com.mia.miababy.module.search;

import android.animation.Animator;

/**
 * Resets the product page's scroll accumulator once the filter bar's show or hide animation ends.
 */
final class FilterBarAnimatorListener implements Animator.AnimatorListener {
	final CategorySearchProductFragment fragment;

	FilterBarAnimatorListener(CategorySearchProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {

	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		// After a toggle, the next one needs a full bar height of fresh scrolling.
		fragment.scrollOffset = 0;
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {

	}

	@Override
	public final void onAnimationStart(Animator animation) {

	}
}
