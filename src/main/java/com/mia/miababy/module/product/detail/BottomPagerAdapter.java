/*
 * Pager adapter that reads its titles and fragments straight from the owning ProductBottomPage's
 * two shared lists, so the page must keep both lists the same length and in the same order.
 */
package com.mia.miababy.module.product.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class BottomPagerAdapter extends FragmentPagerAdapter {
    final ProductBottomPage page;

    public BottomPagerAdapter(ProductBottomPage page, FragmentManager fm) {
        super(fm);
        this.page = page;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.page.titles.get(position);
    }

    @Override
    public final Fragment getItem(int position) {
        return this.page.fragments.get(position);
    }

    @Override
    public final int getCount() {
        return this.page.fragments.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so each notifyDataSetChanged makes the pager drop and
        // recreate every page after the fragment list is rebuilt.
        return -2;
    }
}
