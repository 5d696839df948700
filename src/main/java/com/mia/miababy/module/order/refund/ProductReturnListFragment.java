/*
 * Hosts the return-order and refund-order lists as two pages of a ViewPager with a tab header.
 * initViews builds both child fragments, wraps them with their titles in a pager adapter and
 * selects the starting tab. setTab has to be called before initViews to change that starting tab.
 */
package com.mia.miababy.module.order.refund;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.FragmentTitlePagerAdapter;
import com.mia.miababy.module.sns.old.subjectwidget.MYGroupWidgetTab;

import java.util.ArrayList;

public class ProductReturnListFragment extends BaseFragment {

    /**
     * The constant order is the page order. Each ordinal is passed as a page index, so RETURN_TAB
     * is page 0 (ReturnListFragment) and REFUND_TAB is page 1 (RefundListFragment).
     */
    public enum ReturnTab {
        RETURN_TAB,
        REFUND_TAB
    }

    private String[] tabTitles;
    private ViewPager viewPager;
    private ReturnTab tab = ReturnTab.RETURN_TAB;
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    @Override
    public final void initData() {

    }

    @Override
    public final void lazyLoad() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_orderinfolist;
    }

    @Override
    public final void initViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.mOrderViewPage);
        // ViewPager treats limits below 1 as 1, so the neighbouring page is still created.
        viewPager.setOffscreenPageLimit(0);
        MYGroupWidgetTab tabWidgetHeader = (MYGroupWidgetTab) view.findViewById(R.id.switch_header);
        tabTitles = new String[] {
                getString(R.string.order_refund_return_order),
                getString(R.string.order_refund_refund_order)
        };

        // The order here must match tabTitles and ReturnTab, or a tab would show the wrong list.
        fragments.add(new ReturnListFragment());
        fragments.add(new RefundListFragment());

        FragmentTitlePagerAdapter pagerAdapter = new FragmentTitlePagerAdapter(viewPager, getChildFragmentManager(),fragments,tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabWidgetHeader.setup(tabTitles, viewPager);
        // Uses the tab stored by setTab, which defaults to the return list. Calling setTab after
        // this line has no effect on the view.
        tabWidgetHeader.setCurrentTab(tab.ordinal());
    }

    public final void setTab(ReturnTab tab) {
        this.tab = tab;
    }

    public final ViewPager getViewPager() {

        return viewPager;
    }
}
