/*
 * Supplies the two fragments of the category search result pager: position 0 is the product list,
 * and any other position is the MiYa list.
 */
package com.mia.miababy.module.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mia.miababy.module.base.BaseFragment;

final class ResultPagerAdapter extends FragmentPagerAdapter {
	final CategorySearchResultActivity activity;

	public ResultPagerAdapter(CategorySearchResultActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return 2;
	}

	@Override
	public final Fragment getItem(int position) {
		BaseFragment fragment;
		if (position == 0) {
			CategorySearchProductFragment productFragment = CategorySearchProductFragment.newInstance(activity.extras);
			// The product fragment is also kept in activity.fragment so the activity can reach it.
			activity.fragment = productFragment;
			fragment = productFragment;
		} else {
			// A brand search passes its own id as the brand; any other type passes the literal
			// NO_BRAND.
			String brandId = "brand".equals(activity.type) ? activity.id : "NO_BRAND";
			CategorySearchMiYaFragment miYaFragment = CategorySearchMiYaFragment.newInstance(activity.id, brandId);
			fragment = miYaFragment;
		}
		return fragment;
	}
}
