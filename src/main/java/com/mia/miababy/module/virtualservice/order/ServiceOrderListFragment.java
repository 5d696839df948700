/*
 * Hosts three order-list tabs (all, consumed and refund) in a view pager driven by a tab widget,
 * and passes refresh requests on to them. Each child gets this fragment as its ListRefreshable
 * listener, so a child can call refresh. That marks all three tabs to reload in their next
 * onResume. A refresh has no effect until lazyLoad has set needsRefresh.
 */
package com.mia.miababy.module.virtualservice.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.FragmentTitlePagerAdapter;
import com.mia.miababy.module.sns.old.subjectwidget.MYGroupWidgetTab;
import com.mia.miababy.module.virtualservice.order.ServiceOrderListInfoFragment.ServiceOrderListTypeStatus;

import java.util.ArrayList;
import java.util.List;

@PageTrack
public class ServiceOrderListFragment extends BaseFragment implements ListRefreshable {

	private MYGroupWidgetTab tabWidget;
	private ViewPager viewPager;
	private String[] titles; 
	private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
	private ServiceOrderListInfoFragment allFragment;
	private ServiceOrderListInfoFragment consumptionFragment;
	private ServiceOrderListInfoFragment refundFragment;
	/**
	 * Initial tab. Its ordinal minus one gives the tab index, because the enum starts with none.
	 */
	private ServiceOrderListTypeStatus tabStatus = ServiceOrderListTypeStatus.all;
	private boolean needsRefresh = false;

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_service_order_list;
	}

	@Override
	public final void initViews(View v) {
		this.tabWidget = (MYGroupWidgetTab) v.findViewById(R.id.switch_header);
		this.viewPager = (ViewPager) v.findViewById(R.id.service_order_list_page);

		// Titles follow the same order as the fragments added below, so tab index i shows
		// fragments.get(i).
		titles = new String[]{
				this.getString(R.string.order_list_service_order_pay_and_cancle),
				this.getString(R.string.order_list_service_order_has_benn_canceled),
				this.getString(R.string.order_list_service_order_refund)
		};

		this.allFragment = ServiceOrderListInfoFragment.newInstance(ServiceOrderListTypeStatus.all);
		this.consumptionFragment = ServiceOrderListInfoFragment.newInstance(ServiceOrderListTypeStatus.consumption);
		this.refundFragment = ServiceOrderListInfoFragment.newInstance(ServiceOrderListTypeStatus.refund);

		allFragment.setTabListener(this);
		consumptionFragment.setTabListener(this);
		refundFragment.setTabListener(this);

		fragments.add(allFragment);
		fragments.add(consumptionFragment);
		fragments.add(refundFragment);

		FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(viewPager, getChildFragmentManager(), fragments, titles);
		viewPager.setAdapter(adapter);

		this.tabWidget.setup(titles,viewPager);
		// all has ordinal 1 in ServiceOrderListTypeStatus, so this selects tab 0.
		this.tabWidget.setCurrentTab(tabStatus.ordinal()-1);
	}

	@Override
	public final void initData() {

	}

	@Override
	public final void lazyLoad() {
		// Refresh requests are ignored until this has run.
		needsRefresh = true;
	}

	@Override
	public final void refresh() {
		if(this.needsRefresh){
			// Children only record the request. Each one reloads in its own onResume, and only if
			// it has already loaded.
			allFragment.markNeedsRefresh();
			consumptionFragment.markNeedsRefresh();
			refundFragment.markNeedsRefresh();
		}
	}
}
