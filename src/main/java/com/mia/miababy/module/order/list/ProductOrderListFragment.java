/*
 * Hosts a five-tab order list in which each tab is a ProductOrderListInfoFragment for one
 * OrderListTypeStatus. All five are built with the same type argument and use this fragment as
 * their action listener. The pager adapter pairs fragments and titles by index, and tabHeader
 * drives the pager. initViews and refreshTabs both turn the status from setInitialStatus into a
 * selected tab. lazyLoad sets a flag that lets later onAction callbacks mark the first three tabs
 * for reload on resume.
 */
package com.mia.miababy.module.order.list;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.FragmentTitlePagerAdapter;
import com.mia.miababy.module.order.list.ProductOrderListInfoFragment.OrderListTypeStatus;
import com.mia.miababy.module.sns.old.subjectwidget.MYGroupWidgetTab;

import java.util.ArrayList;
import java.util.List;

@PageTrack
public class ProductOrderListFragment extends BaseFragment implements OrderListActionListener {

    private ViewPager viewPager;
    private String[] tabTitles;
    public String type;
    private OrderListTypeStatus initialStatus;

    /**
     * 全部订单
     */
    private ProductOrderListInfoFragment allOrderFragment;
    /**
     * 待支付
     */
    private ProductOrderListInfoFragment noPayFragment;
    /**
     * 待发货
     */
    private ProductOrderListInfoFragment noDeliverFragment;
    /**
     * 待收货
     */
    private ProductOrderListInfoFragment deliveredFragment;
    /**
     * 晒单
     */
    private ProductOrderListInfoFragment reputationFragment;
    /**
     * Created in the constructor and filled only in initViews, in the same order as tabTitles.
     */
    private List<BaseFragment> fragments;

    private MYGroupWidgetTab tabHeader;
    private boolean needsRefresh = false;

    public ProductOrderListFragment() {
        fragments = new ArrayList<BaseFragment>();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_orderinfolist;
    }

    @Override
    public final void initViews(View view) {
        // A missing type argument falls back to "1".
        this.type = this.getArguments().getString("type", "1");

        this.viewPager = (ViewPager) view.findViewById(R.id.mOrderViewPage);
        // ViewPager raises a limit below one to one, so neighbouring pages are still kept alive.
        this.viewPager.setOffscreenPageLimit(0);
        this.tabHeader = (MYGroupWidgetTab) view.findViewById(R.id.switch_header);
        this.tabTitles = new String[5];
        this.tabTitles[0] = this.getString(R.string.order_list_allorder2);
        this.tabTitles[1] = this.getString(R.string.order_list_payment);
        this.tabTitles[2] = this.getString(R.string.order_list_tobeshipped);
        this.tabTitles[3] = this.getString(R.string.order_list_tgoods2);
        this.tabTitles[4] = this.getString(R.string.order_list_reputation);

        this.allOrderFragment = ProductOrderListInfoFragment.newInstance(OrderListTypeStatus.all, this.type, null);
        this.noPayFragment = ProductOrderListInfoFragment.newInstance(OrderListTypeStatus.noPay, this.type, null);
        this.noDeliverFragment = ProductOrderListInfoFragment.newInstance(OrderListTypeStatus.noDeliver, this.type, null);
        this.deliveredFragment = ProductOrderListInfoFragment.newInstance(OrderListTypeStatus.delivered, this.type, null);
        this.reputationFragment = ProductOrderListInfoFragment.newInstance(OrderListTypeStatus.reputation, this.type, null);

        this.allOrderFragment.setListener(this);
        this.noPayFragment.setListener(this);
        this.noDeliverFragment.setListener(this);
        this.deliveredFragment.setListener(this);
        this.reputationFragment.setListener(this);

        this.fragments.add(this.allOrderFragment);
        this.fragments.add(this.noPayFragment);
        this.fragments.add(this.noDeliverFragment);
        this.fragments.add(this.deliveredFragment);
        this.fragments.add(this.reputationFragment);

        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(viewPager, this.getChildFragmentManager(), this.fragments, this.tabTitles);
        this.viewPager.setAdapter(adapter);

        this.tabHeader.setup(this.tabTitles, this.viewPager);
        if (this.initialStatus != null) {
            // The tab index is the status's ordinal minus one, so a status with ordinal 1 selects
            // tab 0 and one with ordinal 5 selects tab 4.
            this.tabHeader.setCurrentTab(this.initialStatus.ordinal() - 1);
        }
    }

    public static ProductOrderListFragment newInstance(String type) {
        ProductOrderListFragment fragment = new ProductOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void setInitialStatus(OrderListTypeStatus status) {
        this.initialStatus = status;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void lazyLoad() {
       // Only sets a flag; no data is loaded here.
       this.needsRefresh = true;
    }

    @Override
    public final void onAction() {
        // Until lazyLoad has run, actions from child lists are ignored. Only the all, unpaid and
        // awaiting-shipment lists are marked; the delivered and reputation lists are left as they
        // are.
        if (needsRefresh) {
            this.allOrderFragment.markRefreshOnResume();
            this.noPayFragment.markRefreshOnResume();
            this.noDeliverFragment.markRefreshOnResume();
        }
    }

    public final void refreshTabs() {
        // Runs the same marking as a child action and then re-selects the initial tab, so a status
        // passed to setInitialStatus after the views exist takes effect here.
        this.onAction();
        if (this.initialStatus != null) {
            this.tabHeader.setCurrentTab(this.initialStatus.ordinal() - 1);
        }
    }
}
