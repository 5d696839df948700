/*
 * Supplies one MemberMiBeanGoodsFragment for each coupon category of MemberMibeanGoodsActivity,
 * and reads the categories from the activity on every call. Fragments are cached by category id,
 * so a category keeps the same fragment when pages are requested again.
 */
package com.mia.miababy.module.personal.member;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.model.MiBeanCouponCategory;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

import java.util.HashMap;

final class MemberMibeanGoodsPagerAdapter extends TabPagerAdapter {
    private HashMap<String, BaseFragment> fragmentCache = new HashMap<String, BaseFragment>();

    final MemberMibeanGoodsActivity activity;

    public MemberMibeanGoodsPagerAdapter(MemberMibeanGoodsActivity activity, ViewPager pager, FragmentManager fm) {
        super(pager, fm);
        this.activity = activity;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        MiBeanCouponCategory category = activity.categories.get(position);
        BaseFragment fragment = this.fragmentCache.get(category.id);
        if (null == fragment) {
            // The app bar is handed to the fragment only when the fragment is first created; a
            // cached fragment keeps the one it was given then.
            fragment = MemberMiBeanGoodsFragment.newInstance(category.id);
            ((MemberMiBeanGoodsFragment)fragment).setAppBarLayout(activity.appBarLayout);
            this.fragmentCache.put(category.id, fragment);
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        return activity.categories == null ? 0 : activity.categories.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged, so
        // each page is requested again.
        return POSITION_NONE;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.activity.categories.get(position).name;
    }
}
