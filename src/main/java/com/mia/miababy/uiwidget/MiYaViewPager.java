/*
 * A ViewPager whose touch paging can be switched off, and it starts switched off. While
 * isCanNotScroll is true it neither intercepts touches bound for its children nor handles touches
 * itself, so swipes never change the page.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以零时禁止左右滑动的viewpager
 *
 */
@SuppressLint("ClickableViewAccessibility")
public class MiYaViewPager extends ViewPager {
	private boolean isCanNotScroll = true;//标志viewpager是否能左右滑动 true—不能滑动

	public MiYaViewPager(Context context) {
		this(context, null);
	}

	public MiYaViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The short-circuit skips the superclass entirely while scrolling is off.
		return !isCanNotScroll && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isCanNotScroll) {
			return false;
		} else {
			return super.onTouchEvent(event);
		}
	}

	//是否能左右滑动
	public void setCanNotScroll(boolean canNotScroll){
		isCanNotScroll = canNotScroll;
	}

}
