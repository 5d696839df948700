/*
 * Supplies one GuideFragment per entry in guideImages, in array order; the page count always
 * matches the array length.
 */
package com.mia.miababy.module.welcome;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/* package */final class GuidePagerAdapter extends FragmentPagerAdapter {

    public GuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int i) {
        // Passes the page position as the fragment's index.
        return GuideActivity.GuideFragment.newInstance(i);
    }

    @Override
    public final int getCount() {
        return GuideActivity.guideImages.length;
    }
}
