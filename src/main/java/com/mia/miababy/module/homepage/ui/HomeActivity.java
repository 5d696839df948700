package com.mia.miababy.module.homepage.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TabHost;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.core.PageTrack;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.AppApi;
import com.mia.miababy.api.ClearHappyReminderApi;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.api.SignInReminderApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.HomeAdDTO;
import com.mia.miababy.dto.HomePromotionAdDTO;
import com.mia.miababy.dto.HomeSaleNavigationDTO;
import com.mia.miababy.dto.HomeSaleNavigationDTO.HomeSaleNavigationContent;
import com.mia.miababy.dto.SwitchControlContent;
import com.mia.miababy.dto.TabBarIconDto;
import com.mia.miababy.dto.TabBarIconDto.TabBarIconWrapper;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYTabBarIcon;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.category.CategoryFragment;
import com.mia.miababy.module.homepage.dialog.SaleNavigationDialog;
import com.mia.miababy.module.homepage.view.HomeAnimatorIconView;
import com.mia.miababy.module.homepage.view.MYTabHost;
import com.mia.miababy.module.homepage.view.PositionListener;
import com.mia.miababy.module.homepage.view.TabBarItemView;
import com.mia.miababy.module.shopping.cart.ShoppingCartFragment;
import com.mia.miababy.module.sns.home.SNSHomeTabFragment;
import com.mia.miababy.module.sns.publish.other.ShareQueueManager;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ChannelUtils;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.utils.LocationHelper;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.miababy.utils.push.PushManager;
import com.miaozhen.mzmonitor.MZMonitor;

import java.util.List;

/**
 * Main screen with five tabs: home, category, group, cart and me. Indexes 2, 3 and 4 carry badges,
 * and index 2 can be covered by the float icon.
 */
@PageTrack
@SwipeBackDisabled
public class HomeActivity extends BaseActivity implements Handler.Callback, TabHost.OnTabChangeListener, PositionListener {
    /**
     * Static so it can be reached outside this activity. It is set in initUI and cleared in
     * finish.
     */
    public static HomeAnimatorIconView homeRecommendView;
    TabBarItemView[] tabItems = new TabBarItemView[5];
    HomeSaleNavigationContent saleNavigationContent;
    MYTabBarIcon floatIcon;
    SimpleDraweeView floatTabIcon;
    SimpleDraweeView navigationEntranceImage;
    private SimpleDraweeView bottomBarBg;
    private MYTabHost tabHost;
    private Handler handler = new Handler(this);
    private long lastBackPressTime;
    private boolean ignoreTabChange;
    private View tabBarLine;
    boolean showPromotionOnResume = true;
    boolean needsSwitchControl = true;

    /**
     * Unread messages go to the me tab and group messages to the group tab.
     */
    void setBadgeNumbers(int counts, int groupCounts) {
        tabItems[4].setBadgeNumber(counts);
        tabItems[2].setBadgeNumber(groupCounts);
    }

    void showSaleNavigationDialog() {
        if (this.saleNavigationContent != null) {
            new SaleNavigationDialog(this, this.saleNavigationContent).show();
        }
    }

    void applyTabBarIcons(List<MYTabBarIcon> icons) {
        if (icons != null && !icons.isEmpty()) {
            MYTabBarIcon icon = null;
            // the float icon is taken out of the list, the rest go to the tabs in order
            for (int i = icons.size() - 1; i >= 0; i--) {
                // Walking backwards stops removals from shifting entries not yet visited. With
                // several float icons, the one nearest the front wins. This also removes entries
                // from the caller's list.
                if (icons.get(i).isFloatIcon()) {
                    icon = icons.remove(i);
                }
            }
            if (!icons.isEmpty()) {
                // Icons past the fifth are ignored, and tabs without an icon keep their current
                // one.
                for (int i = 0; i < this.tabItems.length && i < icons.size(); i++) {
                    MYTabBarIcon tabIcon = icons.get(i);
                    ImageLoader.prefetch(tabIcon.imageUnselected != null ? tabIcon.imageUnselected.getUrl() : null);
                    ImageLoader.prefetch(tabIcon.imageSelected != null ? tabIcon.imageSelected.getUrl() : null);
                    this.tabItems[i].setIcon(tabIcon);
                }
            }
            // A float icon needs at least one image, and the unselected image is preferred.
            if (icon != null && (icon.imageUnselected != null || icon.imageSelected != null)) {
                this.floatIcon = icon;
                MYImage floatImage;
                if (icon.imageUnselected != null) {
                    floatImage = icon.imageUnselected;
                } else {
                    floatImage = icon.imageSelected;
                }
                // INVISIBLE rather than GONE, so the group tab still holds its slot in the bar.
                this.tabItems[2].setVisibility(View.INVISIBLE);
                this.floatTabIcon.setVisibility(View.VISIBLE);
                this.floatTabIcon.setAspectRatio(floatImage.getAspectRatio());
                ImageLoader.display(floatImage.getUrl(), this.floatTabIcon);
            }
        }
    }

    void loadCenterAd() {
        AppApi.request("/index/centerad/", HomeAdDTO.class, new HomeAdCallback(this));
    }

    void loadMarketAlert() {
        String channelCode = ChannelUtils.getChannel(this);
        // A missing channel code is sent as an empty string.
        String channel = channelCode == null ? "" : channelCode;
        AppApi.request("/index/marketAlert/", HomePromotionAdDTO.class, new HomePromotionAdCallback(this),
                new RequestParam("channel_code", channel));
    }

    /**
     * The start-up dialogs come one at a time: the update dialog, else the market alert, else
     * the centre ad.
     */
    final void onNoVersionUpdate() {
        loadMarketAlert();
    }

    final void onPromotionAdSkipped() {
        loadCenterAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // initUI must run before handleIntent, which switches tabs through tabHost.
        initUI();

        GenericPrefs.setGuideShown();
        initData();

        handleIntent(getIntent());

        requestData();

        initStartup();
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    private void initUI() {
        this.tabHost = (MYTabHost) findViewById(android.R.id.tabhost);
        this.bottomBarBg = (SimpleDraweeView) findViewById(R.id.homepage_bottom_bar_bg);
        this.tabBarLine = findViewById(R.id.homepage_tabbar_line);
        this.tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        String[] tabTitles = getResources().getStringArray(R.array.homepage_tab_texts);
        HomeTabInfo[] homeTabInfos = new HomeTabInfo[5];
        homeTabInfos[0] = new HomeTabInfo(R.drawable.icon_tab_bar_home, tabTitles[0], HomeTabFragment.class);
        homeTabInfos[1] = new HomeTabInfo(R.drawable.icon_tab_bar_category, tabTitles[1], CategoryFragment.class);
        homeTabInfos[2] = new HomeTabInfo(R.drawable.icon_tab_bar_group, tabTitles[2], SNSHomeTabFragment.class);
        // Only the group tab gets setUseImageIcon(true), and only the cart tab gets
        // setBadgeNumberMode(true) below.
        homeTabInfos[2].selected = true;
        homeTabInfos[3] = new HomeTabInfo(R.drawable.icon_tab_bar_cart, tabTitles[3], ShoppingCartFragment.class);
        homeTabInfos[3].enabled = true;
        homeTabInfos[4] = new HomeTabInfo(R.drawable.icon_tab_bar_me, tabTitles[4], MyMiaFragment.class);

        for (int i = 0; i < 5; i++) {
            HomeTabInfo tabInfo = homeTabInfos[i];
            tabItems[i] = new TabBarItemView(this);
            tabItems[i].setBadgeNumberMode(tabInfo.enabled);
            tabItems[i].setUseImageIcon(tabInfo.selected);
            tabItems[i].setTitleAndPlaceholder(tabInfo.type, tabInfo.title);
            // Tab ids are the index as a string. onTabChanged parses them back, so they must stay
            // numeric.
            TabHost.TabSpec withIndicator = this.tabHost.newTabSpec(String.valueOf(i)).setIndicator(tabItems[i]);
            this.tabHost.addTab(withIndicator, tabInfo.targetClass, null);
        }

        this.tabHost.setOnTabUnchangeListener(this);
        this.tabHost.setOnTabChangedListener(this);
        // Read after the tabs are built, since it comes from the first tab item.
        homeRecommendView = this.tabItems[0].getHomeRecommendView();

        this.floatTabIcon = (SimpleDraweeView) findViewById(R.id.home_tab_bar_float);
        this.floatTabIcon.setVisibility(View.GONE);
        this.floatTabIcon.setOnClickListener(new HomeBottomAdClickListener(this));
        this.navigationEntranceImage = (SimpleDraweeView) findViewById(R.id.navigationEntranceImage);
        this.navigationEntranceImage.setOnClickListener(new HomeSaleNavigationClickListener(this));
    }

    private void initData() {
        UserSessionApi.notifyUserChanged();
        SignInReminderApi.scheduleSignInReminder();
        ClearHappyReminderApi.scheduleClearHappyReminder();
    }

    private void handleIntent(Intent intent) {
        int focusTabIndex = -1;
        int focusSubTabIndex = -1;
        Uri data = intent.getData();
        if (data == null) {
            // Extras are used unchecked. Only the URI path limits the tab to 0 to 4.
            focusTabIndex = intent.getIntExtra("tab_index", -1);
            focusSubTabIndex = intent.getIntExtra("sub_tab_index", -1);
        } else {
            String focus = data.getQueryParameter("focus");
            // isDigitsOnly rejects signs, so "-1" or "+2" leaves the default of -1.
            if (!TextUtils.isEmpty(focus) && TextUtils.isDigitsOnly(focus)) {
                int tab = Integer.parseInt(focus);
                if (tab >= 0 && tab < 5) {
                    focusTabIndex = tab;
                }
            }
            String subFocus = data.getQueryParameter("sub_focus");
            if (!TextUtils.isEmpty(subFocus) && TextUtils.isDigitsOnly(subFocus)) {
                focusSubTabIndex = Integer.parseInt(subFocus);
            }

        }
        // Set even when no sub tab was given, so an earlier code is replaced by -1.
        PendingHolder.setPendingCode(focusSubTabIndex);
        if (focusTabIndex != -1) {
            // Marks the switch as programmatic so onTabChanged does not track it as a tab bar
            // click.
            this.ignoreTabChange = true;
            if (this.tabHost.getCurrentTab() != focusTabIndex) {
                this.tabHost.setCurrentTab(focusTabIndex);
            }
        }
    }

    private void requestData() {
        AppApi.activate(this);
        AppApi.getHost();
        AppApi.request("/index/bottombar/", TabBarIconDto.class, new HomeTabBarIconCallback(this));
        UserApi.request("/index/switchControl/", SwitchControlContent.class, new HomeSwitchControlCallback(this));
        AppApi.checkVersion(new HomeVersionCallback(this));
        AppApi.request("/index/saleCenter/", HomeSaleNavigationDTO.class, new HomeSaleNavigationCallback(this));
        LocationHelper.requestLocation(null);
    }

    private void initStartup() {
        PushManager.onAppStart();
        try {
            // A failure here is swallowed so startup continues.
            MZMonitor.retryCachedRequests(AppInitializer.getApplication());
        } catch (Exception ignored) {}
        ShareQueueManager.attach(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is handled before the exit check, so an exit intent still sets the pending
        // code.
        handleIntent(intent);
        if (intent.getBooleanExtra("exit", false)) {
            finish();
        }
    }

    @Override
    public void onPositionChanged(int position) {
        Fragment tabFragment = this.tabHost.getTabFragment(position);
        // instanceof already rejects null.
        if (tabFragment != null && tabFragment instanceof BaseFragment) {
            ((BaseFragment) tabFragment).onEnter();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the unread-count polling while paused. onResume restarts it for logged-in users.
        this.handler.removeMessages(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        int noReadCount = NewsApi.getTotalNewsCount();
        int groupMsgCount = NewsApi.getGroupMsgCount();
        setBadgeNumbers(noReadCount, groupMsgCount);
        if (UserSessionApi.isLoggedIn()) {
            this.handler.sendEmptyMessage(0);
        }
        if (showPromotionOnResume) {
            ShoppingApi.getCartCount(new HomeCartCountCallback(this));
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        // tabId is the index string set in initUI.
        int newIndex = Integer.parseInt(tabId);
        if (!this.ignoreTabChange) {
            EventTracker.onEventHomeTabBarClick(newIndex);
        }
        this.ignoreTabChange = false;
    }

    public final void applyTabBarStyle(TabBarIconWrapper tabBarIconWrapper) {
        if (tabBarIconWrapper != null) {
            // The divider line shows only when no background color is given. An unparsable color
            // falls back to 0, which is fully transparent.
            this.tabBarLine.setVisibility(TextUtils.isEmpty(tabBarIconWrapper.bg_color) ? View.VISIBLE : View.GONE);
            int bgColor = AppUtils.parseColor(tabBarIconWrapper.bg_color, 0);
            this.bottomBarBg.setBackgroundColor(bgColor);
            for (TabBarItemView tabBarItemView : this.tabItems) {
                tabBarItemView.setTopViewBgColor(bgColor);
                // Text colors apply only when both colors are present.
                if (!(TextUtils.isEmpty(tabBarIconWrapper.select_word_color) || TextUtils.isEmpty(tabBarIconWrapper.unselect_word_color))) {
                    int selectTextColor = AppUtils.parseColor(tabBarIconWrapper.select_word_color, 0);
                    int unselectTextColor = AppUtils.parseColor(tabBarIconWrapper.unselect_word_color, 0);
                    // Order matters: the selected state must come before the empty state set,
                    // which matches any state.
                    int[] colors = new int[] {selectTextColor, unselectTextColor};
                    int[][] states = new int[2][];
                    states[0] = new int[] {android.R.attr.state_selected};
                    states[1] = new int[0];
                    tabBarItemView.setTextViewColor(new ColorStateList(states, colors));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        long time = System.currentTimeMillis();
        // Two presses within 2000 ms exit. For example, presses at 0 and 1500 ms exit, while a
        // second press at 2500 ms only shows the toast again.
        if (time - this.lastBackPressTime <= 2000) {
            super.onBackPressed();
            return;
        }
        this.lastBackPressTime = time;
        AppUtils.showToastRes(R.string.home_exit_alert);
    }

    public final void setCartBadgeNumber(int counts) {
        this.tabItems[3].setBadgeNumber(counts);
    }

    @Override
    public void finish() {
        super.finish();
        // Shared caches and the share queue are released when the home screen finishes.
        DataCache.clearCaches();
        ShareQueueManager.release();
        homeRecommendView = null;
    }

    // polls the unread counts every five minutes while logged in
    @Override
    public boolean handleMessage(Message message) {
        // The next poll is queued before the login check. 300000 ms is five minutes.
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageDelayed(0, 300000L);
        if (!UserSessionApi.isLoggedIn()) {
            setBadgeNumbers(0, 0);
            // When logged out, badges are zeroed and the message just queued is removed, which
            // ends the polling.
            this.handler.removeMessages(0);
        } else if (this.needsSwitchControl) {
            // Counts are fetched only while needsSwitchControl is true. Otherwise polling
            // continues without a request.
            NewsApi.getNoReadCounts(new HomeNewsCountCallback(this));
        }
        return true;
    }
}
