/*
 * Group-buy home page: a search box with a hot-word hint, a "my group-buy" icon, a notice view and
 * a ViewPager of tabs loaded from the server. initViews finds the views and installs the pager
 * adapter, initData attaches listeners, and lazyLoad requests hot words and navigation tabs.
 * Callback classes such as NavigationTabCallback and HotWordsCallback receive this fragment and
 * use its package-private fields. The notice rotates only between onResume and onPause, and
 * onResume also requests the free coupon count for logged-in users.
 */
package com.mia.miababy.module.groupon.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponNavigationTab;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.preferences.GrouponPrefs;
import com.mia.miababy.utils.StatusBarUtil;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

/**
 * 拼团主页
 */
@PageTrack
public class GrouponTabFragment extends BaseFragment implements GrouponCallback {

    /**
     * Id of the tab to open first, read from the "tabId" argument in initViews; null means no tab
     * is preselected.
     */
    String tabId;
    private GrouponNoticeView noticeView;
    private LayoutInflater inflater;

    PageLoadingView pageLoadingView;
    View searchBox;
    MyGrouponIconView myGrouponIcon;
    TextView hotWordHint;
    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    GrouponTabPagerAdapter pagerAdapter;

    ArrayList<GrouponNavigationTab> tabs = new ArrayList<>();
    /**
     * Set when the hot-word request starts; while it is true, loadIndex skips that request.
     */
    boolean indexLoading;

    /**
     * Set when the coupon request starts in onResume; while it is true, that request is skipped.
     */
    boolean myGrouponLoading;

    /**
     * The tab id travels in the arguments bundle, so it is restored along with the fragment.
     */
    public static GrouponTabFragment newInstance(String tabId) {
        GrouponTabFragment fragment = new GrouponTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabId", tabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null list changes nothing. tabs is cleared and refilled in place, and the strip is hidden
     * when the list is empty. The adapter is notified before setViewPager so the strip reads the
     * new page count.
     */
    void showTabs(ArrayList<GrouponNavigationTab> list) {
        if (list != null) {
            tabs.clear();
            tabs.addAll(list);
            tabStrip.setVisibility(tabs.isEmpty() ? View.GONE : View.VISIBLE);
            pagerAdapter.notifyDataSetChanged();
            tabStrip.setViewPager(viewPager);
            if (tabs != null && !tabs.isEmpty()) {
                // If a tabId was requested, only a matching tab is tracked and selected; with no
                // match nothing is tracked and the pager stays on its current page. Without a
                // tabId, the first tab is tracked.
                if (tabId != null) {
                    // select the tab requested by the arguments, if present
                    int index = -1;
                    // For example, tabId "b" with tab ids a, b, c gives index 1, so page 1 is
                    // selected.
                    for (int i = 0; i < list.size(); i++) {
                        if (tabId.equals(list.get(i).id)) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        EventTracker.onEventGrouponHomeTabClick(tabs.get(index).id);
                        viewPager.setCurrentItem(index);
                    }
                    return;
                }
                EventTracker.onEventGrouponHomeTabClick(tabs.get(0).id);
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.groupon_home_page;
    }

    @Override
    public final void initViews(View rootView) {
        if (getArguments() != null) {
            this.tabId = getArguments().getString("tabId");
        }
        inflater = LayoutInflater.from(getActivity());
        searchBox = rootView.findViewById(R.id.search_box);
        hotWordHint = (TextView) rootView.findViewById(R.id.hot_word_hint);
        myGrouponIcon = (MyGrouponIconView) rootView.findViewById(R.id.my_groupon);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
        pageLoadingView.setContentView(rootView.findViewById(R.id.content_layout));
        pageLoadingView.showLoading();
        // The adapter gets this fragment, the pager and the child fragment manager, so its pages
        // are managed as child fragments.
        pagerAdapter = new GrouponTabPagerAdapter(this, viewPager, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        noticeView = (GrouponNoticeView) rootView.findViewById(R.id.notice);

        // The cast requires the root of groupon_home_page to be a LinearLayout.
        StatusBarUtil.adjustStatusBarPadding(getActivity(), (LinearLayout) rootView);
    }

    @Override
    public final void initData() {
        searchBox.setOnClickListener(new HotWordSearchClickListener(this));
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.viewPager.addOnPageChangeListener(new GrouponTabPageListener(this));
    }

    @Override
    public final void lazyLoad() {
        loadIndex();
    }

    /**
     * Hot words are requested only while indexLoading is false. The "index" navigation tabs
     * request is sent on every call, including error refresh.
     */
    private void loadIndex() {
        if (!indexLoading) {
            indexLoading = true;
            GrouponApi.getGrouponHotWords(new HotWordsCallback(this));
        }
        GrouponApi.getNavigationTabs("index", null, new NavigationTabCallback(this));
    }

    @Override
    public final void onComplete() {
        // The free coupon tip appears at most once, as recorded in GrouponPrefs.
        if (!GrouponPrefs.isFreeCouponTipShown()) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.groupon_home_free_tip_pop, null);
            // measure(0, 0) uses UNSPECIFIED specs so the content takes its own size; -2 is
            // WRAP_CONTENT for both popup dimensions.
            contentView.measure(0, 0);
            final PopupWindow popupWindow = new PopupWindow(contentView, -2, -2);
            // Being outside-touchable and focusable, together with the transparent background
            // drawable, lets a tap outside close the popup.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.showAsDropDown(myGrouponIcon, 0, DensityUtil.dp2px(3f));
            popupWindow.setAnimationStyle(R.style.GrouponPopupAnimation);
            // The popup closes itself after 3000 ms through DismissPopupRunnable. The tip is
            // marked as shown at once, so it won't return even if it is closed early.
            new Handler().postDelayed(new DismissPopupRunnable(this, popupWindow), 3000);
            GrouponPrefs.markFreeCouponTipShown();
        }
    }

    public void onEventErrorRefresh() {
        loadIndex();
    }

    @Override
    public void onResume() {
        super.onResume();
        noticeView.startRotation();
        // The first coupon page is requested only for a logged-in user with no coupon request
        // already in progress.
        if (UserSessionApi.isLoggedIn() && !myGrouponLoading) {
            myGrouponLoading = true;
            GrouponApi.getMyGrouponCoupons(1, new FreeCouponCallback(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the startRotation in onResume, so the notice stops rotating while the page is
        // paused.
        noticeView.stopRotation();
    }
}
