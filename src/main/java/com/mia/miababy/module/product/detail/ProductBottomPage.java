/*
 * Builds the lower, tabbed part of the product detail page: a view pager with a tab strip whose
 * fragments and titles sit in two parallel lists read by BottomPagerAdapter. setTabsFromInfo fills
 * the lists with the image-detail tab and, depending on the tab info flags, attribute and FAQ
 * tabs; setTabs fills them with empty placeholder fragments. Both first remove the old fragments
 * through the fragment manager and then notify the adapter. As snap page content, it reports being
 * at the top when the current tab is a ScrollablePage scrolled to its top.
 */
package com.mia.miababy.module.product.detail;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MiYaViewPager;
import com.mia.miababy.uiwidget.snapscroll.SnapPageLayout;

import java.util.ArrayList;
import java.util.List;

public final class ProductBottomPage implements SnapPageLayout.SnapPageContent {
    private FragmentManager fragmentManager;
    private MiYaViewPager viewPager;
    /**
     * Kept in the same order and length as titles, since the adapter reads both by position.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    ArrayList<String> titles = new ArrayList<String>();
    PagerSlidingTabStrip tabStrip;
    private View rootView;

    private ProductDetailTabInfo tabInfo;
    private BottomPagerAdapter pagerAdapter;

    /**
     * Tab count from the last rebuild, used by setTabsFromInfo to skip rebinding the tab strip
     * when the count has not changed.
     */
    private int tabCount;

    public ProductBottomPage(Context context, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.rootView = View.inflate(context, R.layout.product_detail_info_bottom_page, null);
        this.viewPager = (MiYaViewPager) rootView.findViewById(R.id.content_view_pager);
        // ViewPager treats a limit below 1 as its default of 1, so neighbouring pages are still
        // kept.
        this.viewPager.setOffscreenPageLimit(0);
        this.tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tab_layout);
        this.pagerAdapter = new BottomPagerAdapter(this, this.fragmentManager);
        this.viewPager.setAdapter(pagerAdapter);
        this.tabStrip.setViewPager(this.viewPager);
    }

    private void clearFragments() {
        if (!fragments.isEmpty()) {
            // FragmentPagerAdapter looks up existing fragments by tag, so removing them in one
            // transaction and running it at once makes it call getItem for the new list;
            // commitAllowingStateLoss lets this run even after state is saved.
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            int i = fragments.size() - 1;
            while (i >= 0) {
                Fragment fragment = fragments.get(i);
                transaction.remove(fragment);
                fragments.remove(i);
                i--;
            }
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        // Titles are cleared even when there were no fragments to remove.
        titles.clear();
    }


    public void refreshCurrentPage() {
        if(this.fragments.size() > 0) {
            // Uses the fragment at the pager's current index; only ScrollablePage fragments are
            // refreshed.
            Fragment fragment = fragments.get(this.viewPager.getCurrentItem());
            if(fragment != null && fragment instanceof ScrollablePage) {
                ((ScrollablePage)fragment).refresh();
            }
        }
    }

    public void setTabs(ProductDetailTabInfo tabInfo) {
        if (tabInfo != null) {
            clearFragments();
            titles.add(ResourceUtils.getString(R.string.product_detail_tab_pics));
            // Plain Fragment placeholders are not ScrollablePage, so isAtTop returns false while
            // one of them is shown.
            fragments.add(new Fragment());
            if(tabInfo.showAttributes) {
                titles.add(ResourceUtils.getString(R.string.product_detail_tab_attr));
                fragments.add(new Fragment());
            }
            if (tabInfo.showFaq) {
                titles.add(ResourceUtils.getString(R.string.product_detail_tab_faq));
                fragments.add(new Fragment());
            }
            this.pagerAdapter.notifyDataSetChanged();
            this.tabCount = titles.size();
            // Here the strip is rebound every time, unlike in setTabsFromInfo.
            this.tabStrip.setViewPager(this.viewPager);
        }
    }

    public void setTabsFromInfo(ProductDetailTabInfo tabInfo) {
        // A null info or an empty productId leaves the current tabs as they are.
        if (tabInfo != null && !TextUtils.isEmpty(tabInfo.productId)) {
            this.tabInfo = tabInfo;
            this.clearFragments();
            titles.add(ResourceUtils.getString(R.string.product_detail_tab_pics));
            fragments.add(ProductImageDetailFragment.newInstance(this.tabInfo.productId, this.tabInfo.images, this.tabInfo.bannerInfo, this.tabInfo.productType, this.tabInfo.recommendType));
            if (this.tabInfo.showAttributes) {
                fragments.add(ProductAttributeFragment.newInstance(this.tabInfo.productId));
                titles.add(ResourceUtils.getString(R.string.product_detail_tab_attr));
            }
            if (this.tabInfo.showFaq) {
                fragments.add(ProductFaqFragment.newInstance(this.tabInfo.faqId));
                titles.add(ResourceUtils.getString(R.string.product_detail_tab_faq));
            }
            this.pagerAdapter.notifyDataSetChanged();
            // The strip is rebound only when the tab count changes: going from 1 to 3 tabs rebinds
            // it, but 3 to 3 does not.
            if(titles.size() != tabCount) {
                this.tabStrip.setViewPager(this.viewPager);
            }
            this.tabCount = titles.size();
            // The redraw is posted to the pager's message queue, so it runs after the current work
            // on the UI thread.
            this.viewPager.post(new TabStripInvalidateRunnable(this));
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isAtTop() {
        // With no tabs, the page counts as being at the top.
        if(this.fragments.size() <= 0)
            return true;
        Fragment fragment = this.fragments.get(this.viewPager.getCurrentItem());
        return fragment != null && fragment instanceof ScrollablePage && ((ScrollablePage) fragment).isScrolledToTop();
    }

    @Override
    public boolean isAtBottom() {
        // Always false, so this page never reports being at its bottom.
        return false;
    }
}
