/*
 * Shows one groupon's detail screen. onCreate reads the grouponId and isShowShare extras, then
 * sets up a title bar with a hidden share button, a header, a TabLayout bound to a ViewPager, a
 * pull-to-refresh container inside a PageLoadingView and a bottom button bar. It then calls
 * loadDetail. loadDetail and requestGrouponInfo pass the activity to their callbacks, and the
 * static helpers update its tabs, bottom buttons and flags from outside the instance. While the
 * loading flag is set, both request methods return without sending anything; resetLoading clears
 * it. The header count down runs only between onResume and onPause, and the button and share
 * interface methods lead to navigation, the cart or share calls.
 */
package com.mia.miababy.module.groupon.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dto.GrouponDetailDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponButtonInfo;
import com.mia.miababy.model.GrouponDetailShareInfo;
import com.mia.miababy.model.GrouponInfo;
import com.mia.miababy.model.GrouponNavigationTab;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.product.list.ProductCartController;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

import java.util.ArrayList;

//拼团详情 Activity
@SwipeBackDisabled
public class GrouponDetailActivity extends BaseActivity implements GrouponButtonListener, ShareActionListener {

    ViewPager viewPager;
    GrouponPagerAdapter pagerAdapter;
    TabLayout tabLayout;
    private AppBarLayout appBarLayout;
    GrouponDetailHeaderView headerView;
    /**
     * showShareDialog and every share method check it for null and do nothing while it is unset.
     */
    GrouponDetailShareInfo shareInfo;

    PageLoadingView pageLoadingView;
    PullToRefreshBase refreshContainer;

    /**
     * Checked for null by showShareDialog and by the third and fourth actions before use.
     */
    GrouponInfo grouponInfo;
    String grouponId;
    /**
     * Holds the last non-empty tab list; showNavigationTabs refills this same list in place.
     */
    ArrayList<GrouponNavigationTab> tabs = new ArrayList<GrouponNavigationTab>();
    /**
     * Set by loadDetail and requestGrouponInfo and cleared by resetLoading.
     */
    boolean loading;
    LinearLayout bottomLayout;
    /**
     * Comes from the isShowShare extra and is false when the extra is absent. resetShowShare sets
     * it back to false.
     */
    boolean showShare;
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.groupon_detail);
        this.grouponId = this.getIntent().getStringExtra("grouponId");
        this.showShare = this.getIntent().getBooleanExtra("isShowShare", false);
        inflater = LayoutInflater.from(this);
        this.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.groupon_detail_title);
        // The share button is styled and wired now but stays GONE until it is made visible.
        mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        mHeader.getRightButton().setPadding(0, 0, DensityUtil.dpToPx(10), 0);
        mHeader.getRightButton().setOnClickListener(new GrouponDetailShareClickListener(this));
        mHeader.getRightButton().setVisibility(View.GONE);

        this.tabLayout = (TabLayout) this.findViewById(R.id.tab);
        this.refreshContainer = (PullToRefreshBase) this.findViewById(R.id.refresh_container);
        viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        pageLoadingView.setContentView(this.refreshContainer);
        pageLoadingView.subscribeRefreshEvent(this);
        // The loading state is shown before the first request, so the screen is not blank while
        // loadDetail runs.
        pageLoadingView.showLoading();

        this.headerView = (GrouponDetailHeaderView) findViewById(R.id.header);
        this.appBarLayout = (AppBarLayout) this.findViewById(R.id.app_bar_layout);
        this.pagerAdapter = new GrouponPagerAdapter(this, viewPager, this.getSupportFragmentManager());

        // The adapter must be on the pager before setupWithViewPager, so the TabLayout builds its
        // tabs from the adapter's pages.
        viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout.setupWithViewPager(viewPager);

        bottomLayout = (LinearLayout) this.findViewById(R.id.bottom_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        refreshContainer.setOnRefreshListener(new PtrRefreshListener(this));
        // true shows the full-page loading state; error retries pass true, while login reloads and
        // reload pass false.
        this.loadDetail(true);
    }

    /**
     * Drops the call while a request is pending, so a refresh during a load sends no duplicate.
     */
    final void loadDetail(boolean showLoading) {
        if (!this.loading) {
            this.loading = true;
            GrouponApi.requestWithHost("/groupon/info/", GrouponDetailDTO.class,
                    new GrouponDetailCallback(this, showLoading),
                    new ApiParam("groupon_son_id", this.grouponId)
            );
        }
    }

    static void reload(GrouponDetailActivity activity) {
        activity.loadDetail(false);
    }

    /**
     * Shares the loading flag with loadDetail, so tabs are not requested while a detail request is
     * pending, and the reverse.
     */
    static void requestGrouponInfo(GrouponDetailActivity activity) {
        if (!activity.loading) {
            activity.loading = true;
            GrouponApi.getNavigationTabs("groupon_info", null, new GrouponNavigationCallback(activity));
        }
    }

    /**
     * Both reset helpers clear their flag and always return false.
     */
    static boolean resetShowShare(GrouponDetailActivity activity) {
        activity.showShare = false;
        return false;
    }

    static boolean resetLoading(GrouponDetailActivity activity) {
        activity.loading = false;
        return false;
    }

    // Reuses existing button views and hides the ones not needed
    static void showBottomButtons(GrouponDetailActivity activity, ArrayList<GrouponButtonInfo> buttons) {
        // A null or empty list hides the whole bar.
        if (buttons != null && !buttons.isEmpty()) {
            activity.bottomLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < buttons.size(); i++) {
                // Child i is reused if present; past the end getChildAt returns null and a new
                // button is built. For example, 3 buttons with 2 existing children reuses children
                // 0 and 1 and adds a third, and weight 1 gives each an equal share of the width.
                GrouponBottomButton buttonView = (GrouponBottomButton) activity.bottomLayout.getChildAt(i);
                if (buttonView == null) {
                    buttonView = new GrouponBottomButton(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.weight = 1.0F;
                    buttonView.setLayoutParams(params);
                    // The activity, as GrouponButtonListener, receives the button clicks.
                    buttonView.setOnButtonClickListener(activity);
                    activity.bottomLayout.addView(buttonView);
                }
                buttonView.setVisibility(View.VISIBLE);
                buttonView.bind(buttons.get(i));
            }
            // Leftover children are hidden, not removed, so later calls can reuse them. For
            // example, 2 buttons with 4 children hides children 2 and 3.
            for (int i = buttons.size(); i < activity.bottomLayout.getChildCount(); i++) {
                activity.bottomLayout.getChildAt(i).setVisibility(View.GONE);
            }
        } else {
            activity.bottomLayout.setVisibility(View.GONE);
        }
    }

    // Fixed tabs for up to four entries, scrollable tabs otherwise
    static void showNavigationTabs(GrouponDetailActivity activity, ArrayList<GrouponNavigationTab> navigationTabs) {
        if (navigationTabs != null && !navigationTabs.isEmpty()) {
            // Null or empty input leaves tabs untouched and only hides the tab bar.
            activity.tabs.clear();
            activity.tabs.addAll(navigationTabs);
            activity.tabLayout.setVisibility(View.VISIBLE);
            activity.pagerAdapter.notifyDataSetChanged();
            if (activity.tabs != null && !activity.tabs.isEmpty()) {
                // With 4 tabs they share the width in MODE_FIXED. With 5 the bar scrolls, and each
                // newly created tab view is 82 dp wide.
                boolean fixedMode = activity.tabs.size() <= 4;
                if (fixedMode) {
                    activity.tabLayout.setTabMode(TabLayout.MODE_FIXED);
                } else {
                    activity.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
                for (int i = 0; i < activity.tabs.size(); i++) {
                    TabLayout.Tab tab = activity.tabLayout.getTabAt(i);
                    // Each tab gets a custom view once and is rebound on later calls. Tabs that
                    // already have a custom view keep its original layout params.
                    if (tab.getCustomView() == null) {
                        GrouponTabItemView tabView = new GrouponTabItemView(activity);
                        if (!fixedMode) {
                            tabView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dpToPx(82),
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                        }
                        tabView.bindTab(activity.tabs.get(i));
                        tab.setCustomView(tabView);
                    } else {
                        GrouponTabItemView tabView = (GrouponTabItemView) tab.getCustomView();
                        tabView.setVisibility(View.VISIBLE);
                        tabView.bindTab(activity.tabs.get(i));
                    }
                }
                // Tabs past the list are hidden through their custom view, which an earlier call
                // must have set.
                for (int i = activity.tabs.size(); i < activity.tabLayout.getTabCount(); i++) {
                    activity.tabLayout.getTabAt(i).getCustomView().setVisibility(View.GONE);
                }
                // The first page is selected after each rebuild.
                activity.viewPager.setCurrentItem(0);
            }
        } else {
            activity.tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Retrying after an error shows the loading view again.
     */
    public void onEventErrorRefresh() {
        this.loadDetail(true);
    }

    /**
     * Reloads without the loading view once a login event arrives.
     */
    public void onEventLogin() {
        this.loadDetail(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the count down here and starting it in onResume keeps the header from ticking
        // while the screen is in the background.
        this.headerView.stopCountDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.headerView.startCountDown();
    }

    final void showShareDialog() {
        // The dialog needs the title from shareInfo plus the start time and remaining seconds from
        // grouponInfo; if either object is null, nothing opens.
        if (this.shareInfo != null && this.grouponInfo != null) {
            GrouponDetailShareDialog shareDialog = new GrouponDetailShareDialog(this, this.shareInfo.display_title, this.grouponInfo.startTime, this.grouponInfo.remaining_second);
            shareDialog.setShareListener(this);
            shareDialog.show();
        }
    }

    @Override
    public final void onFirstAction() {
        ActivityNavigator.openGrouponHome(GrouponDetailActivity.this);
    }

    @Override
    public final void onSecondAction() {
        this.showShareDialog();
    }

    @Override
    public final void onThirdAction() {
        // When not logged in, registers this activity as the login target and opens the login page
        // instead of buying. When logged in but grouponInfo is null, nothing happens.
        if (!UserSessionApi.isLoggedIn()) {
            EventBusProxy.setLoginTarget(this);
            ActivityNavigator.openLoginPage(this);
        } else if (this.grouponInfo != null) {
            ProductCartController productCartController = new ProductCartController(this, this.grouponInfo.item_id);
            // Free groupons start the free-group flow and the others start the group list flow,
            // both keyed by groupon_son_id.
            if (this.grouponInfo.isFreeGroupon()) {
                productCartController.startGroupFree(this.grouponInfo.groupon_son_id);
            } else {
                productCartController.startGroupList(this.grouponInfo.groupon_son_id);
            }
        }
    }

    @Override
    public final void onFourthAction() {
        // The product page opens only when item_id is non-empty.
        if (grouponInfo != null && !TextUtils.isEmpty(grouponInfo.item_id)) {
            ActivityNavigator.openProductDetailById(this, grouponInfo.item_id);
        }
    }

    @Override
    public final void onWechatShare() {
        // Each share channel checks its own part of shareInfo and does nothing when that part is
        // null.
        if (this.shareInfo != null && this.shareInfo.groupon_share_image_to_applet != null) {
            WeixinShareUtils.shareStoreImage(this.shareInfo.groupon_share_image_to_applet.applet_share_title,
                    this.shareInfo.groupon_share_image_to_applet.item_pic,
                    this.shareInfo.groupon_share_image_to_applet.share_url,
                    this.shareInfo.groupon_share_image_to_applet.web_page_url,
                    this.shareInfo.groupon_share_image_to_applet.applet_id);
        }
    }

    @Override
    public final void onMomentsShare() {
        if (this.shareInfo != null && this.shareInfo.groupon_share_image != null) {
            WeixinShareUtils.shareGroupon(this.shareInfo.groupon_share_image, true);
        }
    }

    @Override
    public final void onFaceToFaceShare() {
        if (this.shareInfo != null && shareInfo.face_to_face != null) {
            new FaceToFaceDialog(this, this.shareInfo.face_to_face).show();
        }
    }

    @Override
    public final void onQqShare() {
        if (this.shareInfo != null && this.shareInfo.qq_share_link != null) {
            QqShareHelper.shareGrouponToQq(this, this.shareInfo.qq_share_link);
        }
    }

}
