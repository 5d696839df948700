/*
 * Hosts the task center screen: a collapsing header with the reward box and sign-in views, above
 * two tabs for the task list and the exchange page. Each onResume, error refresh or
 * TaskCenterRefreshEvent posts the index request again. updateHeaderAlpha restyles the title bar
 * for a given header alpha. A TaskShareEvent from EventBus opens the share dialog. The type stored
 * there decides which follow-up request, if any, runs when onEventShare reports a successful
 * share.
 */
package com.mia.miababy.module.taskcenter;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.TaskApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dto.TaskCenterIndexDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TaskCenterInfo;
import com.mia.miababy.model.TaskShareInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.personal.member.MemberCouponCallback;
import com.mia.miababy.module.webview.ShareImageData;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.TaskCenterRefreshEvent;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.TaskShareEvent;
import com.mia.miababy.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SwipeBackDisabled
public class TaskCenterActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,
        MemberCouponCallback, ShareDialog.OnWechatShareClickListener {

    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private ViewPager viewPager;
    TaskListFragment taskListFragment;
    TaskExchangeFragment taskExchangeFragment;
    CollapsingToolbarLayout collapsingToolbarLayout;
    PageLoadingView pageLoadingView;
    private TabLayout tabLayout;
    TaskCenterBoxView boxView;
    TaskCenterSignView signView;
    private ShareDialog shareDialog;
    ImageView shareIcon;
    ImageView ruleIcon;
    private TaskCenterPagerAdapter pagerAdapter;
    TaskCenterInfo taskCenterInfo;
    /**
     * Set by showShareDialog and read by onEventShare. Type 0 sends no follow-up request.
     */
    private int shareType;
    /**
     * Space on each side of the share icon, 7dp converted to pixels once when the class loads.
     */
    static int iconMargin = DensityUtil.dip2px(7.0F);
    /**
     * Last non-null TaskShareEvent received, and a null event leaves the previous one in place.
     */
    TaskShareEvent shareInfo;

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // Because translucentStatusBar returns true, the header is padded to sit below the status
        // bar.
        StatusBarUtil.adjustStatusBarPadding(this, mHeader);
        this.mHeader.getTitleTextView().setText(R.string.task_center_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);

        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        coordinatorLayout = (CoordinatorLayout) this.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) this.findViewById(R.id.smooth_app_bar_layout);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        collapsingToolbarLayout = (CollapsingToolbarLayout) this.findViewById(R.id.collapsing_toolbar_layout);
        boxView = (TaskCenterBoxView) this.findViewById(R.id.box_view);
        signView = (TaskCenterSignView) this.findViewById(R.id.sign_view);
        tabLayout = (TabLayout) this.findViewById(R.id.task_center_tab);

        // The page loading view wraps the coordinator layout and starts in its loading state.
        pageLoadingView.setContentView(coordinatorLayout);
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.showLoading();

        taskListFragment = TaskListFragment.newInstance();
        taskExchangeFragment = TaskExchangeFragment.newInstance();
        pagerAdapter = new TaskCenterPagerAdapter(this, getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
        // Custom tab views can only be set after setupWithViewPager has created the two tabs. Tab
        // 0 starts with its arrow shown, to match the selection it starts with.
        tabLayout.getTabAt(0).setCustomView(createTabView(0));
        tabLayout.getTabAt(1).setCustomView(createTabView(1));

        // initTitleBar runs before setUpHeader, which then clears the header's right side and
        // restyles it.
        this.initTitleBar();
        setUpHeader(this);
        // Paired with the unregister in onDestroy, so the @Subscribe methods get events only
        // between these two calls.
        EventBus.getDefault().register(this);

        appBarLayout.addOnOffsetChangedListener(new TaskCenterAppBarListener(this));
    }

    private View createTabView(int position){
        View view = View.inflate(this, R.layout.task_center_tab_item_view, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_text_view);
        // Position 0 is the task tab, and any other position is the exchange tab.
        textView.setText(position == 0 ? getString(R.string.task_center_tab_task_title) : getString(R.string.task_center_tab_exchange_title));
        view.findViewById(R.id.tab_arrow).setVisibility( position == 0 ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventErrorRefresh() {
        // Retries the index request.
        this.loadTaskCenter();
    }

    /**
     * Acts only on a successful share, keyed by the shareType stored in showShareDialog rather
     * than paramShareType. Type 1 signs with shareInfo.title and type 2 notifies with
     * shareInfo.content. Both read shareInfo, which is set only by a TaskShareEvent.
     */
    public void onEventShare(String paramShareType, ShareApi.SharePlatfromType paramStringShare, boolean paramShareSuccess) {
        if (paramShareSuccess) {
            MYProgressDialog dialog;
            switch (shareType) {
                case 1:
                    // The progress dialog is handed to SignRetroactiveCallback rather than closed
                    // here.
                    dialog = new MYProgressDialog(this);
                    dialog.show();
                    TaskApi.signTask(this.shareInfo.title, 2, new SignRetroactiveCallback(this, dialog));
                    break;
                case 2:
                    TaskApi.finishNotify(this.shareInfo.content, new TaskCenterApiListener(this));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the task state when the user comes back from another
        // screen.
        this.loadTaskCenter();
    }

    @Override
    public final void onDone() { }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.updateTabView(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        this.updateTabView(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { }

    /**
     * Tabs without a custom view are skipped. The selected state and the arrow visibility always
     * change together.
     */
    private static void updateTabView(TabLayout.Tab tab, boolean isSelected){
        View tabView = tab.getCustomView();
        if (tabView != null){
            tabView.setSelected(isSelected);
            tabView.findViewById(R.id.tab_arrow).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    void loadTaskCenter() {
        TaskApi.requestWithHost("/task/index", TaskCenterIndexDTO.class, new TaskCenterIndexCallback(this));
    }

    /**
     * Called once the index request has ended, loaded or failed; ends a progress indicator that a
     * reload may have shown.
     */
    final void stopRefreshing() {
        dismissProgressLoading();
    }

    /**
     * Maps a header alpha from 0 (clear) to 255 (opaque) onto the title bar. With alpha 0 the bar
     * is clear, the title is empty and the icons are unselected, with their backgrounds at full
     * 255. With 128 the bar is half opaque and the icons are selected, with backgrounds at 128.
     * Only at 255 do the title and bottom line appear.
     */
    final void updateHeaderAlpha(int alpha) {
        // Negative values are clamped to 0 for the bar colour only.
        this.mHeader.setBackgroundColorAlpha(R.color.Color_fafafa, alpha <= 0 ? 0 : alpha);
        String title = alpha >= 255 ? getString(R.string.task_center_title) : "";
        this.mHeader.getTitleTextView().setText(title);
        this.mHeader.setBottomLineVisible(alpha >= 255);
        this.mHeader.getLeftButton().setSelected(alpha >= 10);
        this.shareIcon.setSelected(alpha >= 10);
        this.ruleIcon.setSelected(alpha >= 10);
        this.mHeader.getLeftButton().getBackground().setAlpha(alpha == 0 ? 0xff : alpha);
        this.shareIcon.getBackground().setAlpha(alpha == 0 ? 0xff : alpha );
        this.ruleIcon.getBackground().setAlpha(alpha == 0 ? 0xff : alpha);
    }
    @Override
    public void onShareToWechatClick() {
        // Nothing is shared until the index response has set taskCenterInfo with its share_info.
        if (this.taskCenterInfo != null && this.taskCenterInfo.share_info != null) {
            TaskShareInfo shareInfo = this.taskCenterInfo.share_info;
            WeixinShareUtils.shareWebLink(shareInfo.share_title, shareInfo.share_content, shareInfo.share_img_url, shareInfo.share_mia_url, false);
        }
    }

    @Override
    public void onShareToMomentsClick() {
        if (this.taskCenterInfo != null && this.taskCenterInfo.share_info != null) {
            String shareMiaUrl = this.taskCenterInfo.share_info.share_mia_url;
            // Falls back to an empty icon string when no user is logged in.
            String userIcon = UserSessionApi.getLoggedInUser() != null ? UserSessionApi.getLoggedInUser().icon : "";
            // The moments share posts an image built from a bundled resource, the share link and
            // the user's icon.
            WeixinShareUtils.shareWebViewImageNew(new ShareImageData("res:///2130841346", "", shareMiaUrl, userIcon, ""), true);
        }
    }

    @Subscribe
    public void taskCenterShareDialog(final TaskShareEvent shareInfo) {
        // A null event opens a plain dialog of type 0 and keeps the previous shareInfo.
        if (shareInfo != null) this.shareInfo = shareInfo;
        showShareDialog(shareInfo != null ? shareInfo.type : 0);
    }

    @Subscribe
    public void taskCenterRefreshData(TaskCenterRefreshEvent event) {
        this.loadTaskCenter();
    }

    final void showShareDialog(int type) {
        // The type is stored before the dialog opens, so onEventShare can read it after the share
        // finishes. A new dialog is built on each call.
        this.shareType = type;
        this.shareDialog = new ShareDialog(this);
        this.shareDialog.setOnWechatShareClickListener(this);
        this.shareDialog.show();
        EventBusProxy.setShareTarget(this);
    }

    // Sets up the transparent header with the rule and share icons.
    static void setUpHeader(TaskCenterActivity activity) {
        if (StatusBarUtil.isTranslucentSupported()) {
            // With a translucent status bar, the collapsed toolbar must leave room for the 48dp
            // bar plus the status bar height.
            activity.collapsingToolbarLayout.setMinimumHeight(DensityUtil.dip2px(48.0F) + DensityUtil.getStatusBarHeight());
        }
        int leftPadding = DensityUtil.dip2px(10.0F);
        activity.mHeader.getLeftContainer().setPadding(leftPadding, 0, 0, 0);
        activity.mHeader.getLeftButton().setBackgroundResource(R.drawable.task_center_back_icon);
        // Existing right-side views are removed, so only the rule icon and then the share icon
        // remain.
        activity.mHeader.getRightContainer().removeAllViews();
        activity.ruleIcon = new ImageView(activity);
        activity.ruleIcon.setBackgroundResource(R.drawable.task_center_rule_icon);
        activity.ruleIcon.setOnClickListener(new TaskRuleClickListener(activity));
        activity.mHeader.getRightContainer().addView(activity.ruleIcon);
        activity.shareIcon = new ImageView(activity);
        activity.shareIcon.setBackgroundResource(R.drawable.task_center_share_icon);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(iconMargin, 0, iconMargin, 0);
        activity.shareIcon.setLayoutParams(params);
        activity.shareIcon.setOnClickListener(new TaskCenterShareClickListener(activity));
        activity.mHeader.getRightContainer().addView(activity.shareIcon);
        // Starting at alpha 0 gives the clear header state before any scroll.
        activity.updateHeaderAlpha(0);
        activity.mHeader.setBottomLineVisible(false);
    }

    /**
     * Opens the share dialog with type 0, so a successful share sends no follow-up request.
     */
    static void showPlainShareDialog(TaskCenterActivity activity) {
        activity.showShareDialog(0);
    }
}
