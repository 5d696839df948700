package com.mia.miababy.module.homepage.logic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.mia.miababy.module.base.BaseFragment;

public abstract class TabPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private ViewPager viewPager;

    public TabPagerAdapter(ViewPager viewPager, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.viewPager = viewPager;
        this.fragmentManager = fragmentManager;
    }

    public abstract BaseFragment createFragment(int position);

    public final BaseFragment getCachedFragment(int position) {
        // Matches the tag FragmentPagerAdapter gives the fragments it adds, as long as getItemId
        // returns the position. For example, pager id 7 and position 2 give
        // "android:switcher:7:2".
        String tag = "android:switcher:" + this.viewPager.getId() + ":" + position;
        return (BaseFragment) this.fragmentManager.findFragmentByTag(tag);
    }

    public final void removeFragments(int count) {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        for (int index = 0; index < count; index++) {
            BaseFragment cachedFragment = getCachedFragment(index);
            if (cachedFragment != null) {
                transaction.remove(cachedFragment);
            }
        }

        // Allows the commit after state is saved. Executing it at once lets the next adapter pass
        // see the fragments as gone.
        transaction.commitAllowingStateLoss();
        this.fragmentManager.executePendingTransactions();
    }

    @Override
    public final Fragment getItem(int position) {
        // Called only when no fragment with this position's tag exists, so each call must return a
        // new instance.
        return createFragment(position);
    }
}
