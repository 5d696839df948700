/*
 * Single-page pager adapter for the playback screen that shows the activity's float content view
 * as its page.
 */
package com.mia.miababy.module.live;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class PlaybackPagerAdapter extends PagerAdapter {

	final LivePlaybackActivity activity;

	PlaybackPagerAdapter(LivePlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// With one page, instantiateItem is only asked for position 0.
		return 1;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so identity decides the match.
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
