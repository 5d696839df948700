/*
 * Supplies the home tab pager's pages, titles and icons, reading each position directly from the
 * owning HomeTabFragment's navTabs list and building a fragment whose type is chosen by the tab's
 * navType.
 */
package com.mia.miababy.module.homepage.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip.MYImageTabProvider;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYMonopoly;
import com.mia.miababy.model.MYNavigationTab;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;
import com.mia.miababy.module.channel.kidclothes.KidClothesChannelFragment;
import com.mia.miababy.module.plus.home.PlusHomeFragment;
import com.mia.miababy.module.product.list.MonopolyDetailFragment;
import com.mia.miababy.module.shop.cshop.CShopFragment;
import com.mia.miababy.module.virtualservice.home.ServiceHomeFragment;
import com.mia.miababy.module.webview.WebViewFragment;

final class HomeTabPagerAdapter extends TabPagerAdapter implements MYImageTabProvider {

    final HomeTabFragment tabFragment;

    public HomeTabPagerAdapter(HomeTabFragment fragment, ViewPager pager, FragmentManager fragmentManager) {
        super(pager, fragmentManager);
        this.tabFragment = fragment;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        // navType is never null here because HomeTabFragment.updateNavTabs removes such tabs
        // before the list is stored; a type without a case yields null.
        MYNavigationTab tab = this.tabFragment.navTabs.get(position);
        switch (tab.navType) {
            case index:
                HomeFragment homeFragment = new HomeFragment();
                // Only the index page gets the tab fragment as its callback.
                homeFragment.setCallback(this.tabFragment);
                return homeFragment;
            case formulas:
                return MonopolyDetailFragment.newInstance(MYMonopoly.MILK_POWDER);
            case diapers:
                return MonopolyDetailFragment.newInstance(MYMonopoly.DIAPER);
            case custom:
                return WebViewFragment.newInstance(tab.url);
            case virtual:
                return new ServiceHomeFragment();
            case cshop:
                return new CShopFragment();
            case channel:
                return HomeChannelFragment.newInstance(tab.extend_id);
            case plus:
                return PlusHomeFragment.newInstance(tab.extend_id);
            case clothing:
                return KidClothesChannelFragment.newInstance(false);
        }
        return null;
    }

    @Override
    public final int getCount() {
        // No pages while navTabs is null, before any tab list has been applied.
        return this.tabFragment.navTabs == null ? 0 : this.tabFragment.navTabs.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages, so a
        // replaced tab list never shows the fragments of the old one.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public final MYImage getPageIconImage(int position) {
        // Both icon images come from the tab itself; HomeTabFragment.applyTabColors turns the
        // indicator off when any tab has a selected image.
        return this.tabFragment.navTabs.get(position).unselect_img;
    }

    @Override
    public final MYImage getPageIconSelectedImage(int position) {
        return this.tabFragment.navTabs.get(position).select_img;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.tabFragment.navTabs.get(position).name;
    }
}
