/*
 * Two-page pager adapter for the live room: page 0 is the activity's float content view, and page
 * 1 is a new empty view, so swiping to page 1 leaves only an empty view.
 */
package com.mia.miababy.module.live;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class RoomPagerAdapter extends PagerAdapter {

	final RoomActivity activity;

	RoomPagerAdapter(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key is its view, as returned from instantiateItem, so identity decides the
		// match.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = position == 0 ? this.activity.floatContentView : new View(container.getContext());
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
