/*
 * Supplies one fragment per coupon category from the activity's categories list: a play fragment
 * for the default category and a coupon fragment for each other one. Fragments are cached by
 * category id. getItemPosition returns POSITION_NONE, so the ViewPager drops and re-adds every
 * page when the list changes, and it gets the cached fragment back for any category it has already
 * seen.
 */
package com.mia.miababy.module.personal.member;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.mia.miababy.model.MiBeanCouponCategory;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

import java.util.HashMap;

final class MemberMiBeanCouponPagerAdapter extends TabPagerAdapter {

    private HashMap<String, BaseFragment> fragmentCache = new HashMap<>();
    final MemberMiBeanCouponActivity activity;

    public MemberMiBeanCouponPagerAdapter(MemberMiBeanCouponActivity activity, ViewPager viewPager, FragmentManager fragmentManager) {
        super(viewPager, fragmentManager);
        this.activity = activity;
    }

    @Override
    public BaseFragment createFragment(int position) {
        BaseFragment fragment;
        MiBeanCouponCategory category = activity.categories.get(position);
        fragment = this.fragmentCache.get(category.id);
        if (fragment == null) {
            // defaultCategoryId must not be null here, because equals is called on it.
            if (activity.defaultCategoryId.equals(category.id)) {
                fragment = MiBeanPlayFragment.newInstance();
            } else {
                fragment = MiBeanCouponFragment.newInstance(category.id);
            }
            fragmentCache.put(category.id, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The count is 0 until the category reply arrives, so no page is requested from a null
        // list.
        return activity.categories == null ? 0 : activity.categories.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.categories.get(position).name;
    }
}
