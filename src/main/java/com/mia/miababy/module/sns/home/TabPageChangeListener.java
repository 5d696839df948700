/*
 * Reacts to home tab changes by saving the chosen position and recoloring the title bar and the
 * status bar padding view.
 */
package com.mia.miababy.module.sns.home;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.utils.StatusBarUtil;

final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final SNSHomeTabFragment fragment;

    TabPageChangeListener(SNSHomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // Saved on every change, before any recoloring.
        GenericPrefs.setGroupHomePreVisitPosition(position);
        // Page 2 uses one fixed color for both bars. Every other page gets a white title and the
        // dark status bar color.
        if (position == 2) {
            fragment.titleLayout.setBackgroundColor(-5257);
            // Assumes the fragment's content view is a LinearLayout, and the cast fails if it is
            // not.
            StatusBarUtil.setPaddingViewColor(fragment.getActivity(), (LinearLayout) fragment.getContentView(), -5257);
        } else {
            fragment.titleLayout.setBackgroundColor(Color.WHITE);
            StatusBarUtil.setPaddingViewColor(fragment.getActivity(), (LinearLayout) fragment.getContentView(), StatusBarUtil.darkStatusBarColor);
        }
    }
}
