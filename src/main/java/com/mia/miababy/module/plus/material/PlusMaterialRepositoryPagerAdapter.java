/*
 * Two-tab pager for the repository screen. Position 0 builds a fragment for "collection" titled
 * with the collect string, and position 1 builds one for "mine". Every fragment gets the activity
 * as its load listener.
 */
package com.mia.miababy.module.plus.material;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

final class PlusMaterialRepositoryPagerAdapter extends TabPagerAdapter {

	private final PlusMaterialRepositoryActivity activity;

	PlusMaterialRepositoryPagerAdapter(PlusMaterialRepositoryActivity activity, ViewPager viewPager, FragmentManager fragmentManager) {
		super(viewPager, fragmentManager);
		this.activity = activity;
	}

	@Override
	public final BaseFragment createFragment(int position) {
		// Any position other than 0 maps to "mine"; getCount keeps positions at 0 and 1.
		PlusMaterialRepositoryFragment fragment = PlusMaterialRepositoryFragment.newInstance(position == 0 ? "collection" : "mine");
		fragment.setLoadListener(this.activity);
		return fragment;
	}

	@Override
	public final int getCount() {
		return 2;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return position == 0 ? this.activity.getString(R.string.plus_repository_collect) : this.activity.getString(R.string.plus_repository_my);
	}
}
