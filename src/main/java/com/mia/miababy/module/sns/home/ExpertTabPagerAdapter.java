/*
 * Supplies the two ranking pages of the expert tab. Each page is an expert list fragment built
 * with its own path.
 */
package com.mia.miababy.module.sns.home;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

final class ExpertTabPagerAdapter extends TabPagerAdapter {

    final SNSHomeExpertTabFragment fragment;

    ExpertTabPagerAdapter(SNSHomeExpertTabFragment fragment, ViewPager viewPager, FragmentManager fragmentManager) {
        super(viewPager, fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        // Page 0 uses the month path. Any other position, which here can only be 1, uses the day
        // path.
        String path = position == 0 ? "month" : "day";
        return SNSHomeExpertListFragment.newInstance(path);
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Titles follow the same split as the paths, so page order and titles stay matched.
        return position == 0 ? fragment.getString(R.string.sns_month_top) : fragment.getString(R.string.sns_day_top);
    }
}
