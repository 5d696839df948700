/*
 * Activity base that adds swipe-back unless the concrete class carries @SwipeBackDisabled.
 * onCreate reads the flag and builds the SwipeBackLayout, and onPostCreate attaches it.
 * setViewPagerForSwipeBack lets a pager allow the swipe only on its first page.
 */
package com.mia.miababy.module.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.mia.miababy.uiwidget.SwipeBackLayout;

public class SwipeBackActivity extends AppCompatActivity {

	private boolean mSwipeBackEnable;

	private SwipeBackLayout mSwipeBackLayout;

	private boolean isSwipeBackEnable() {
		// getAnnotation on the runtime class sees only an annotation on that class itself, since
		// SwipeBackDisabled is not marked @Inherited.
		return getClass().getAnnotation(SwipeBackDisabled.class) == null;
	}

	private void onActivityCreated() {
		if (mSwipeBackEnable) {
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			getWindow()
					.getDecorView()
					.setBackgroundDrawable(null);
			mSwipeBackLayout = new SwipeBackLayout(this);
		}
	}

	final void setSwipeBackEnable(int position) {
		// Reached only through the pager listener and runnable, which are registered only when
		// swipe-back is enabled, so the layout exists here.
		mSwipeBackLayout.setSwipeEnable(position == 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result = false;
		// Any Throwable thrown during dispatch is swallowed, and the event is reported as
		// unhandled.
		try {
			result = super.dispatchTouchEvent(ev);
		} catch (Throwable e) {
			// 忽略分发触摸事件时的异常
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSwipeBackEnable = isSwipeBackEnable();
		onActivityCreated();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (mSwipeBackEnable) {
			mSwipeBackLayout.attachToActivity(this);
		}
	}

	public void setViewPagerForSwipeBack(ViewPager viewPager) {
		if (viewPager == null || !mSwipeBackEnable) {
			return;
		}
		viewPager.addOnPageChangeListener(new SwipePageChangeListener(this));
		viewPager.post(new SwipeSyncRunnable(this, viewPager));
	}
}
