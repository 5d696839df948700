/*
 * Hosts the home screen's top area: a header with a search entry and a message icon, and a
 * PagerSlidingTabStrip bound to a ViewPager whose pages come from HomeTabPagerAdapter, with a
 * loading view wrapped around the pager. initViews finds the views, initData sets up the listeners
 * and EventBus registration, and lazyLoad creates the adapter and requests the tab list. The
 * navigation response goes to a NavigationLoadCallback that holds this fragment. The
 * package-private methods recolor the header and replace the tab list, which the adapter reads
 * directly from navTabs.
 */
package com.mia.miababy.module.homepage.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.AppApi;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.NavigationTabDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYNavigationTab;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.view.mymia.MyMiaMessageIconView;
import com.mia.miababy.module.search.SearchEntryView;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EnabledFlag;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.PlusRefreshEvent;
import com.mia.miababy.utils.StatusBarUtil;
import com.mia.miababy.utils.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

@PageTrack
public class HomeTabFragment extends BaseFragment implements View.OnClickListener, HomeRefreshable {

	View tabLayoutArea;
	PagerSlidingTabStrip tabStrip;
    ViewPager pager;
    View tabBarLine;
	private View headView;
	private SearchEntryView searchEntry;
	private MyMiaMessageIconView messageIcon;
	PageLoadingView loadingView;

	HomeTabPagerAdapter pagerAdapter;
	/**
	 * Tabs read by the adapter; null until the first list is applied, which loadNavigation and
	 * onEnter use to tell a first load from a reload.
	 */
	ArrayList<MYNavigationTab> navTabs;
	private Long pauseTime;
	int currentTabIndex;

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_home_tab;
	}

	@Override
	public final void initViews(View view) {
		tabLayoutArea = view.findViewById(R.id.tab_layout_area);
		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tab_layout);
		pager = (ViewPager) view.findViewById(R.id.pager);
        tabBarLine = view.findViewById(R.id.home_tab_bar_line);

		headView = view.findViewById(R.id.home_tab_head_view);
		searchEntry = (SearchEntryView) view.findViewById(R.id.home_search_entry);
		messageIcon = (MyMiaMessageIconView) view.findViewById(R.id.frame_num);

		loadingView = (PageLoadingView) view.findViewById(R.id.page_view);
		loadingView.setContentView(pager);
		StatusBarUtil.adjustStatusBarPadding(this.getActivity(), (LinearLayout)headView);
		// Restores the header color saved by applyHeadColor, so the last server color shows before
		// the navigation request returns.
		this.applyHeadColor(GenericPrefs.getHomePageMainColor());
	}

	@Override
	public final void initData() {
		this.searchEntry.setOnClickListener(this);

		this.loadingView.subscribeRefreshEvent(this);

		this.pager.addOnPageChangeListener(new HomeTabPageChangeListener(this));
		// Registration is undone in onDestroy; the two @Subscribe methods receive events only in
		// between.
		EventBus.getDefault().register(this);
	}

	@Override
	public final void lazyLoad() {
		// setViewPager must come after setAdapter because the strip builds its tabs from the
		// pager's adapter.
		this.pagerAdapter = new HomeTabPagerAdapter(this, this.pager, this.getChildFragmentManager());
		this.pager.setAdapter(this.pagerAdapter);
		this.tabStrip.setViewPager(this.pager);

		this.loadNavigation();
		this.searchEntry.loadHotWords();
	}

	@Override
	public final void refresh() {
		this.loadNavigation();
		this.searchEntry.loadHotWords();
	}

	@Override
	public final void onEnter() {
		// Posting runs the runnable later on the UI thread; it is skipped while the fragment is
		// hidden or no tabs are loaded.
		if(this.isVisible() && this.navTabs != null && !this.navTabs.isEmpty()) {
			this.pager.post(new TabSwitchRunnable(this));
		}

		// While no tab list has been applied, each enter asks for it again.
		if(this.navTabs == null) {
			this.loadNavigation();
		}

		// Only the first page gets the enter event forwarded, and only if its fragment is already
		// cached.
		if(this.pager != null && this.pager.getCurrentItem() == 0) {
			BaseFragment fragment = null;
			if (this.pagerAdapter != null) {
				fragment = this.pagerAdapter.getCachedFragment(0);
			}
			if (fragment != null) {
				fragment.onEnter();
			}
		}
	}

    @Subscribe
	public void homeTabStateChange(EnabledFlag flag) {
        if (flag != null) {
            setHeaderShown(flag.selected);
        }
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BaseFragment fragment = this.pagerAdapter.getCachedFragment(currentTabIndex);
		fragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_search_entry:
			EventTracker.onEventHomeSearchClick();
			ActivityNavigator.openProductSearchFilter(this.getActivity(), this.searchEntry.getHotWordsInfo(), "from_home");
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventErrorRefresh() {
		this.loadNavigation();
		this.searchEntry.loadHotWords();
	}

	public void onEventMessageCountChanged() {
		this.messageIcon.setMsgCount(NewsApi.getTotalNewsCount());
	}


	@Override
	public void onPause() {
		super.onPause();
		// The pause time drives the one-hour reset in onResume, and the message target cleared
		// here is set again there.
		this.pauseTime = System.currentTimeMillis();
		EventBusProxy.clearMessageTarget();

		 this.searchEntry.loadHotWords();
	}

	@Override
	public void onResume() {
		super.onResume();
		// After at least one hour away (60 * 60 * 1000 ms), a loaded tab bar jumps to the first
		// page without animation and reloads; a pause of 61 minutes resets it, 59 minutes does
		// not.
		if((this.pauseTime != null) && (this.navTabs != null && !this.navTabs.isEmpty()) && (System.currentTimeMillis() - this.pauseTime >= 60 * 60 * 1000L)) {
			this.pager.setCurrentItem(0, false);
			this.loadNavigation();
		}

		this.onEventMessageCountChanged();

		EventBusProxy.setMessageTarget(this);
	}

	@Subscribe
	public void refreshForPlus(PlusRefreshEvent event) {
		loadNavigation();
	}

	void applyNavigationStyle(NavigationTabDTO.HomeNavigation navigation) {
		if (navigation != null) {
			this.applyHeadColor(navigation.main_color);
			this.tabStrip.setBackgroundColor(AppUtils.parseColor(navigation.bg_color, Color.WHITE));
			// the divider line is hidden when the tab bar has its own background color
			this.tabBarLine.setVisibility(!TextUtils.isEmpty(navigation.bg_color) ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Filters the new list in place, compares it with the current list, and rebuilds the pages
	 * only when they differ.
	 */
	void updateNavTabs(ArrayList<MYNavigationTab> tabs) {
		boolean changed = false;
		if (tabs != null) {
			// drop tabs of unknown type and plus tabs for non-plus users
			for (int index = tabs.size() - 1; index >= 0; index--) {
				if (tabs.get(index).navType == null) {
					tabs.remove(index);
				} else if (tabs.get(index).navType == MYNavigationTab.NavTabType.plus
						&& !UserSessionApi.isPlusMember()) {
					tabs.remove(index);
				}
			}
		}
		// Lists of equal size whose tabs are all equal by equals keep the existing pages; any size
		// difference, or null on either side, counts as a change.
		if (this.navTabs != null && tabs != null) {
			if (this.navTabs.size() == tabs.size()) {
				for (int index = 0; index < this.navTabs.size(); index++) {
					if (!this.navTabs.get(index).equals(tabs.get(index))) {
						changed = true;
						break;
					}
				}
			} else {
				changed = true;
			}
		} else {
			changed = true;
		}
		if (changed) {
			// The adapter gets the old count before navTabs is replaced; because getItemPosition
			// returns POSITION_NONE, notifyDataSetChanged recreates every page, and the strip is
			// rebound to pick up the new titles.
			if (this.navTabs != null) {
				this.pagerAdapter.removeFragments(this.navTabs.size());
			}
			this.navTabs = tabs;
			this.pagerAdapter.notifyDataSetChanged();
			this.tabStrip.setViewPager(this.pager);
		}
	}

	void applyTabColors(NavigationTabDTO.HomeNavigation navigation) {
		if (navigation != null && navigation.tabs != null && !navigation.tabs.isEmpty()) {
			this.tabStrip.setTextColor(AppUtils.parseColor(navigation.unselect_color, -15066598),
					AppUtils.parseColor(navigation.select_color, -373861));
			this.tabStrip.setIndicatorColor(AppUtils.parseColor(navigation.select_color, -373861));
			// the indicator is only drawn when no tab brings its own selected image
			boolean indicatorEnabled = true;
			for (MYNavigationTab tab : navigation.tabs) {
				if (tab.select_img != null) {
					indicatorEnabled = false;
					break;
				}
			}
			this.tabStrip.setIndicatorEnable(indicatorEnabled);
		}
	}

	private void applyHeadColor(String mainColor) {
		// Any non-empty main color selects the light style, and the color is saved so initViews
		// can restore it next time.
		boolean isLight = !TextUtils.isEmpty(mainColor);
		GenericPrefs.setHomePageMainColor(mainColor);
		// With a main color the status bar padding is transparent; without one it uses the dark
		// status bar color over a white header.
		int paddingColor = isLight ? Color.TRANSPARENT : StatusBarUtil.darkStatusBarColor;
		StatusBarUtil.setPaddingViewColor(this.getActivity(), (LinearLayout) headView, paddingColor);
		headView.setBackgroundColor(AppUtils.parseColor(mainColor, Color.WHITE));
		this.searchEntry.applyStyle(isLight);

        messageIcon.setIconHighlighted(isLight);
	}

	/**
	 * A page may have hidden the tab strip while scrolling; a newly selected page shows it again.
	 */
	void onTabSelected() {
		setHeaderShown(true);
	}

	void setHeaderShown(boolean shown) {
		// The strip is hidden by a negative top margin equal to its height, and animation starts
		// only from fully shown (0) or fully hidden (-height), so a call mid-animation is ignored;
		// with height 120, hiding from margin 0 animates 0 to -120 over 100 ms.
		int titleHeight = this.tabStrip.getHeight();
		ViewGroup.MarginLayoutParams animateParams = (ViewGroup.MarginLayoutParams) this.tabStrip.getLayoutParams();
		int topMargin = animateParams.topMargin;
		if(shown) {
			if(topMargin == -titleHeight) {
				this.animateTranslation(-titleHeight, 0);
			}
		} else if(topMargin == 0){
			this.animateTranslation(0, -titleHeight);
		}
	}

    private void animateTranslation(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(100);
        animator.addUpdateListener(new HomeTabAnimatorListener(this));
        animator.start();
    }

	private void loadNavigation() {
		// Only the first load shows the loading view; reloads keep the current tabs visible.
		if (this.navTabs == null) {
			if (this.loadingView != null) {
				this.loadingView.showLoading();
			}
		}
		AppApi.requestWithHost("/index/navigation/", NavigationTabDTO.class, new NavigationLoadCallback(this));
	}
}
