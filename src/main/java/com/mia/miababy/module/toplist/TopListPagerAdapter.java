/*
 * Supplies the top-list pages. Activity type "1" gives two pages, ranked as type 1 and type 2;
 * every other type gives one page with type -1.
 */
package com.mia.miababy.module.toplist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;

final class TopListPagerAdapter extends FragmentPagerAdapter {

	final TopListActivity activity;
	private SparseArray<TopListFragment> fragments = new SparseArray<>();
	
	public TopListPagerAdapter(TopListActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// Only the exact string "1" gives two pages; null or any other value gives one.
		return "1".equals(this.activity.type)? 2:1;
	}

	@Override
	public final Fragment getItem(int position) {
		int type = -1;
		
		if ("1".equals(this.activity.type)) {
			type = (position == 0)?1:2;
		}
		
		
        // showSkyType defaults to 1 when empty. A non-empty value must be numeric, or parseInt
        // throws NumberFormatException.
        int entranceType = TextUtils.isEmpty(this.activity.showSkyType) ? 1 : Integer.parseInt(this.activity.showSkyType);
        // For example, with showSkyType "2" on a two-page activity, only position 1 (type 2) shows
        // the header. A single-page list (type -1) always shows it.
        boolean isHeaderShown = type == -1 || type == entranceType;
        TopListFragment fragment = TopListFragment.newInstance(type, this.activity.queryId, isHeaderShown);
        // Each created fragment is also registered with the activity, which uses that list for
        // recommendation delivery and header updates.
        this.activity.recommendFragments.add(fragment);
        this.fragments.put(position, fragment);
        
		return fragment;
	}
}
