/*
 * Supplies the two tabs of the detail ViewPager by returning the image and report fragments the
 * activity already holds, not new instances, and reads tab titles from the activity's pageTitles.
 */
package com.mia.miababy.module.trial.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mia.miababy.module.base.BaseFragment;

final class DetailPagerAdapter extends FragmentPagerAdapter {

	private final TrialDetailActivity activity;

	public DetailPagerAdapter(TrialDetailActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return 2;
	}

	@Override
	public final Fragment getItem(int position) {
		BaseFragment fragment = null;
		if (position == 0) {
		    // If the detail response has already arrived when this page is built, its pictures are
		    // passed to the image fragment here as well.
		    if(activity.trialItem != null){
                activity.imageFragment.setImages(activity.trialItem.detail_pics);
            }
            fragment = activity.imageFragment;
		} else if (position == 1) {
			fragment = activity.reportFragment;
		}

		return fragment;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return this.activity.pageTitles[position];
	}

}
