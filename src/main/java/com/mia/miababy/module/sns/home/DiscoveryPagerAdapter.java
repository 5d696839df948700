/*
 * Supplies the pages of the discovery tab bar from the fragment's navigationTabs list. Each tab's
 * navType picks a web page, the expert tab page or a channel page. The created fragment is cached
 * by extend_id, so a repeat request returns the same instance. Count and titles read the same
 * list, so the list must be set before the pager asks for pages.
 */
package com.mia.miababy.module.sns.home;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.model.MYGroupNavigationTab;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;
import com.mia.miababy.module.webview.WebViewFragment;

import java.util.HashMap;

final class DiscoveryPagerAdapter extends TabPagerAdapter {
    final SNSHomeDiscoveryFragment discoveryFragment;
    /**
     * Keyed by tab extend_id, so two tabs with the same extend_id share one fragment.
     */
    private HashMap<String, BaseFragment> fragmentCache = new HashMap<String, BaseFragment>();

    public DiscoveryPagerAdapter(SNSHomeDiscoveryFragment discoveryFragment, ViewPager viewPager, FragmentManager childFragmentManager) {
        super(viewPager, childFragmentManager);
        this.discoveryFragment = discoveryFragment;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        MYGroupNavigationTab tab = this.discoveryFragment.navigationTabs.get(position);
        BaseFragment baseFragment = fragmentCache.get(tab.extend_id);
        if (baseFragment == null) {
            switch (tab.navType) {
                case custom:
                    baseFragment = WebViewFragment.newInstance(tab.url);
                    break;
                case miagroup_daren:
                    baseFragment = new SNSHomeExpertTabFragment();
                    break;
                default:
                    MYGroupChannelFragment channelFragment = MYGroupChannelFragment.newInstance(tab.extend_id);
                    // Channel pages are handed the discovery fragment's appBarLayout.
                    channelFragment.setAppBarLayout(discoveryFragment.appBarLayout);
                    baseFragment = channelFragment;
                    break;
            }
            fragmentCache.put(tab.extend_id, baseFragment);
        }
        return baseFragment;
    }

    @Override
    public final int getCount() {
        return this.discoveryFragment.navigationTabs == null ? 0 : this.discoveryFragment.navigationTabs.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that every page may have moved. After notifyDataSetChanged
        // it therefore rebuilds all pages, which lets a changed tab list take effect.
        return POSITION_NONE;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.discoveryFragment.navigationTabs.get(position).name;
    }
}
