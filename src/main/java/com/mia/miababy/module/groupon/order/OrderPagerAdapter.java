/*
 * Creates the four order-list pages of GrouponOrderListActivity, one fragment per tab. Each
 * fragment gets the tab position as its list type and the activity as its tip listener, and tab
 * titles come from the activity's titles array.
 */
package com.mia.miababy.module.groupon.order;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

final class OrderPagerAdapter extends TabPagerAdapter {

    final GrouponOrderListActivity activity;

    public OrderPagerAdapter(final GrouponOrderListActivity activity, ViewPager mViewPager, FragmentManager supportFragmentManager) {
        super(mViewPager, supportFragmentManager);
        this.activity = activity;
    }

    @Override
    public BaseFragment createFragment(final int position) {
        GrouponOrderListFragment fragment  = GrouponOrderListFragment.newInstance(position);
        fragment.setTipListener(this.activity);
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at four, so the titles array must hold at least four entries.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return this.activity.titles[position];
    }
}
