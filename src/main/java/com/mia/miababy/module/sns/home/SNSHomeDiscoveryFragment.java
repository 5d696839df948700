/*
 * Hosts the discovery page: a horizontal tab strip above a view pager whose pages come from a
 * DiscoveryPagerAdapter. lazyLoad requests the tab list, and updateNavigationTabs applies a tab
 * list, rebuilding tabs and pages only when the list really differs. Static helpers take the
 * fragment as an argument so package classes can read and change its package-visible state;
 * scrollTabToPosition and clearPendingScroll share the pendingScroll flag. initViews must run
 * before initData, which attaches adapters and listeners to the views found there. onEnter offers
 * the publish dialog, sending users who are not logged in to the login page first.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.MYGroupNavigationTabDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupNavigationTab;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.live.view.LivePublishDialog;
import com.mia.miababy.module.sns.publish.guide.GuideDialog;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.uiwidget.HackyViewPager;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 美衣圈的发现页
 */
@PageTrack
public class SNSHomeDiscoveryFragment extends BaseFragment {

    PageLoadingView loadingView;
    private CoordinatorLayout coordinatorLayout;
    HackyViewPager viewPager;
    AppBarLayout appBarLayout;
    private Toolbar toolbar;
    RecyclerView tabRecyclerView;
    int selectedPosition = -1;
    // 导航Tab滑动到可见区域之外的位置后，等待视图加载
    boolean pendingScroll;
    /** 导航Tab页签数据列表 **/
    ArrayList<MYGroupNavigationTab> navigationTabs;
    /** 导航Tab页签的adapter **/
    DiscoveryTabAdapter tabNavAdapter;
    /** 页签滑动的listManager **/
    LinearLayoutManager tabLayoutManager;
    /** 下方列表区域viewPager的adapter **/
    DiscoveryPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Positions the tab strip for a tab in one of three cases. Example with tabs 2 to 6 visible:
     * position 1 is at or before the first visible tab, so scrollToPosition brings it in. Position
     * 4 is attached as child 4 - 2 = 2, and scrolling by its left offset moves it to the strip's
     * left edge. Position 9 lies past the visible range, so scrollToPosition only brings it on
     * screen and pendingScroll marks that it still waits for its views.
     */
    static void scrollTabToPosition(SNSHomeDiscoveryFragment fragment, int position) {
        int firstVisiblePosition = fragment.tabLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = fragment.tabLayoutManager.findLastVisibleItemPosition();
        if (position <= firstVisiblePosition) {
            fragment.tabRecyclerView.scrollToPosition(position);
        } else if (position <= lastVisiblePosition) {
            int left = fragment.tabRecyclerView.getChildAt(position - firstVisiblePosition).getLeft();
            fragment.tabRecyclerView.scrollBy(left, 0);
        } else {
            fragment.tabRecyclerView.scrollToPosition(position);
            fragment.pendingScroll = true;
        }
    }

    /**
     * Filters the passed list in place, so the caller's list loses its untyped tabs too.
     */
    static void updateNavigationTabs(SNSHomeDiscoveryFragment fragment, ArrayList<MYGroupNavigationTab> tabs) {
        // 去掉没有类型的Tab
        if (tabs != null) {
            // Walking backwards keeps the indices of unvisited items valid while items are
            // removed.
            for (int i = tabs.size() - 1; i >= 0; i--) {
                if (tabs.get(i).navType == null) {
                    tabs.remove(i);
                }
            }
        }
        // The lists count as unchanged only when both are non-null, have the same size and are
        // equal element by element. For example, [A, B] against [A, C] is changed at index 1. A
        // null list on either side always counts as changed.
        boolean changed = true;
        if (fragment.navigationTabs != null && tabs != null && fragment.navigationTabs.size() == tabs.size()) {
            changed = false;
            for (int i = 0; i < fragment.navigationTabs.size(); i++) {
                if (!fragment.navigationTabs.get(i).equals(tabs.get(i))) {
                    changed = true;
                    break;
                }
            }
        }
        if (changed) {
            if (fragment.navigationTabs != null) {
                // Old pages are removed using the old tab count, before the list is replaced.
                fragment.pagerAdapter.removeFragments(fragment.navigationTabs.size());
            }
            fragment.navigationTabs = tabs;
            // An empty or null list hides the whole app bar with its tab strip.
            fragment.appBarLayout.setVisibility(fragment.navigationTabs == null || fragment.navigationTabs.isEmpty() ? View.GONE : View.VISIBLE);
            // The first tab becomes the selected one, so the tracking event below reports that
            // same tab.
            fragment.tabNavAdapter.selectedTab = tabs == null || tabs.isEmpty() ? null : tabs.get(0);
            fragment.tabNavAdapter.notifyDataSetChanged();
            fragment.pagerAdapter.notifyDataSetChanged();
            if (fragment.navigationTabs != null && !fragment.navigationTabs.isEmpty()) {
                EventTracker.onEventMYGroupHomeTabClick(fragment.navigationTabs.get(0).extend_id);
            }
        }
    }

    /**
     * Clears the pending flag and always returns false.
     */
    static boolean clearPendingScroll(SNSHomeDiscoveryFragment fragment) {
        fragment.pendingScroll = false;
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_miyagroup_discovery;
    }

    @Override
    public final void initViews(View view) {
        loadingView = (PageLoadingView) view.findViewById(R.id.pageLoading);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayout);
        viewPager = (HackyViewPager) view.findViewById(R.id.view_pager);
        viewPager.setLocked(true);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.smooth_app_bar_layout);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // 设置横向滑动的导航列表
        tabRecyclerView = (RecyclerView) view.findViewById(R.id.tab);
        tabNavAdapter = new DiscoveryTabAdapter(this);
        tabRecyclerView.setAdapter(tabNavAdapter);
        tabLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        tabRecyclerView.setLayoutManager(tabLayoutManager);
        // 禁掉嵌套滑动
        tabRecyclerView.setNestedScrollingEnabled(false);
        // 设置分割线
        tabRecyclerView.addItemDecoration(new SNSHomeDiscoveryItemDecoration(this));
        // 需要设置coordinatorLayout
        loadingView.setContentView(coordinatorLayout);
    }

    @Override
    public final void initData() {
        loadingView.subscribeRefreshEvent(this);
        // 初始化下方列表区域的viewPager
        pagerAdapter = new DiscoveryPagerAdapter(this, viewPager, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new SNSHomeDiscoveryPageListener(this));
        // 导航Tab列表关联滚动事件
        tabRecyclerView.addOnScrollListener(new SNSHomeDiscoveryScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        loadNavigationTabs();
        if(UserSessionApi.isLoggedIn()) {
            Integer pic_count = UserSessionApi.getCurrentUser().pic_count;
            //判断用户是否为美衣圈新人，是否未发过实拍帖
            boolean unSubmitArticle = pic_count == null || pic_count == 0;
            if(unSubmitArticle) {
              //判断用户是否看过该引导
              boolean haveSeenTheGuide = GenericPrefs.getGroupHomePublishGuide() > 0;
              if(!haveSeenTheGuide) {
                  GuideDialog guideDialog = new GuideDialog(getActivity());
                  guideDialog.show();
              }
            }
        }
    }

    private void loadNavigationTabs() {
        // The loading view shows only while no tabs exist yet, so a reload keeps the current tabs
        // on screen.
        if (navigationTabs == null) {
            if (loadingView != null) loadingView.showLoading();
        }
        GroupApi.requestWithHost("/group/groupTabList/", MYGroupNavigationTabDTO.class, new SNSHomeDiscoveryNavCallback(this), new ApiParam[0]);
    }

    @Override
    public final void onEnter() {
        EventTracker.onEventGroupPostClick();
        checkLoginAndPublish();
    }

    /**
     * A user who is not logged in gets this fragment set as the login target and the login page
     * opened. onEventLogin runs this check again, and then the publish dialog can open. With no
     * activity attached, nothing happens.
     */
    private void checkLoginAndPublish() {
        if (getActivity() != null) {
            if (UserSessionApi.getLoggedInUser() == null) {
                EventBusProxy.setLoginTarget(this);
                ActivityNavigator.openLoginPage(getActivity());
            } else {
                LivePublishDialog livePublishDialog = new LivePublishDialog(getContext(), UserSessionApi.getLoggedInUser().isHaveLivePermission());
                livePublishDialog.show();
            }
        }
    }

    public void onEventErrorRefresh() {
        loadNavigationTabs();
    }

    public void onEventLogin() {
        checkLoginAndPublish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // currentTab is static on the tab item class, so it is cleared here. Without this, it
        // would keep a view of this destroyed page, and a later page would deselect that stale
        // view.
        SNSHomeDiscoveryTabItem.currentTab = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
