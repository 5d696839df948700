/*
 * Supplies the member activity's tab pages, one per coupon category in the activity's list.
 * Fragments are built lazily and cached by category id, so returning to a category reuses its
 * fragment. The special play category gets the play fragment instead of a coupon list.
 */
package com.mia.miababy.module.personal.member;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.model.MiBeanCouponCategory;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

import java.util.HashMap;

final class MemberPagerAdapter extends TabPagerAdapter {
	final MemberActivity activity;
	/**
	 * Cache keyed by category id; no entry is removed, so a category seen once keeps its fragment
	 * even after the list changes.
	 */
	private HashMap<String, BaseFragment> categoryFragments = new HashMap();

    public MemberPagerAdapter(MemberActivity memberActivity, ViewPager viewPager, FragmentManager fragmentManager) {
        super(viewPager, fragmentManager);
        this.activity = memberActivity;
    }

    @Override
    public final int getCount() {
        // A null category list means no tabs.
        return this.activity.coupons == null ? 0 : this.activity.coupons.size();
    }

    @Override
    public final BaseFragment createFragment(int i) {
    	MiBeanCouponCategory miBeanCouponCategory = this.activity.coupons.get(i);
        // Looking up by id rather than by position keeps a category's fragment when tabs are
        // reordered.
        BaseFragment fragment = this.categoryFragments.get(miBeanCouponCategory.id);
        if (fragment == null) {
            // category "998" shows the play page instead of a coupon list
            if ("998".equals(miBeanCouponCategory.id)) {
                fragment = MiBeanPlayFragment.newInstance();
            } else {
                fragment = MiBeanCouponFragment.newInstance(miBeanCouponCategory.id);
            }
            this.categoryFragments.put(miBeanCouponCategory.id, fragment);
        }
        return fragment;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return this.activity.coupons.get(i).name;
    }

    // POSITION_NONE, so pages are rebuilt on every data change
    @Override
    public final int getItemPosition(Object obj) {
        return POSITION_NONE;
    }

}
