/*
 * Turns a single tap found by a GestureDetector into a click on the given SNSHomeAgeTouchTextView,
 * and leaves scroll, fling and long press unhandled.
 */
package com.mia.miababy.module.sns.home;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SNSHomeAgeGestureListener implements GestureDetector.OnGestureListener {
	
	final SNSHomeAgeTouchTextView view;
	
	SNSHomeAgeGestureListener(SNSHomeAgeTouchTextView touchTextView) {
		this.view = touchTextView;
	}
	
	@Override
	public final boolean onDown(MotionEvent e) {
		// Reports the down as handled, which a caller that returns this value from onTouchEvent
		// needs in order to keep receiving the rest of the gesture.
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent e) {
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		// Going through performClick means the view's OnClickListener and its accessibility click
		// event fire as they do for an ordinary click.
		return this.view.performClick();
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
}
