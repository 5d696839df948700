/*
 * Hosts the campaign page: a collapsing app bar with a header above a pager of fragments, filled
 * in from a guideline request. onCreate wires the views, shows the loading state and sends the
 * request to "/active/relaxactive_guideline" with a GuideCallback. The static bindActive copies
 * the campaign's id, tabs, images, colors and dates into the activity and its header. After that
 * the activity is the listener hub. Header tab clicks switch the pager, list scrolls drive the
 * floating tab and the fly target, and a publish starts a fly animation built from locations kept
 * on reputationFragment.
 */
package com.mia.miababy.module.sns.cchappy;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ClearHappyReminderApi;
import com.mia.miababy.dto.ClearHappyGuideLineDto;
import com.mia.miababy.dto.ClearHappySignInDetailDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ClearHappyActiveTabInfo;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.PublishIssueInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.uiwidget.HackyViewPager;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * Implements six callback interfaces, and most handlers below forward straight to the header, the
 * pager or reputationFragment.
 */
@SwipeBackDisabled
public class ClearHappyActivity extends BaseActivity implements SignInDetailListener,
        PublishResultListener,
        RecyclerScrollListener,
        StringSelectListener,
        OnPositionChangedListener,
        OnTextChangedListener {

    FrameLayout rootView;
    PageLoadingView pageLoadingView;
    private HackyViewPager viewPager;
    public AppBarLayout appBarLayout;
    SimpleDraweeView headerBackground;
    private Toolbar toolbar;
    public ClearHappyHeaderView headerView;
    TextView dateLimit;
    MYImage backImage;
    /**
     * Index of the page last chosen through onPositionChanged; the header tabs send 0, 1 or 2.
     */
    int currentTab;
    private ClearHappyHeaderTabView headerTabView;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Default background color, replaced by bindActive only when the campaign gives a non-empty
     * back_color; ClearHappyCalendarItemView reads it when opening a day's subject list.
     */
    public String backColor = "#8ed6ff";
    /**
     * onPublish and onTextChanged use this directly and need it non-null, while onEventLogin and
     * onListScrolled skip it while it is null.
     */
    ClearHappyReputationFragment reputationFragment;
    ArrayList<ClearHappyActiveTabInfo> activeTabs = new ArrayList<ClearHappyActiveTabInfo>();
    /**
     * True between onResume and onPause, and true from construction before the first onResume.
     */
    boolean resumed = true;
    private LinearLayoutManager layoutManager;
    /**
     * Item view found at adapter position 1 of the scrolled list; onListScrolled keeps the first
     * match and measures the floating tab threshold against it.
     */
    private ClearHappyProductTabView productTabView;
    String activeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.sns_clear_happy);

        rootView = (FrameLayout) this.findViewById(R.id.rootView);
        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.pageLoadingView.subscribeRefreshEvent(this);
        coordinatorLayout = (CoordinatorLayout) this.findViewById(R.id.coordinatorLayout);

        // The coordinator layout is handed to the loading view as its content, and showLoading
        // below puts the page into its loading state.
        pageLoadingView.setContentView(coordinatorLayout);
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        // Pages change through onPositionChanged, driven by the header tabs and not by swiping in
        // this class.
        viewPager.setLocked(true);
        viewPager.setAdapter(new ClearHappyPagerAdapter(this, viewPager, getSupportFragmentManager()));
        appBarLayout = (AppBarLayout) findViewById(R.id.smooth_app_bar_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar gets at least the status bar's height, because translucentStatusBar returns
        // true and the content starts under the status bar.
        if (StatusBarUtil.isTranslucentSupported()) {
            toolbar.setMinimumHeight(DensityUtil.getStatusBarHeight());
        }
        headerBackground = (SimpleDraweeView) findViewById(R.id.headerBackground);
        // A bundled resource image with aspect ratio 1.17 (width over height) fills the header
        // until bindActive loads top_img with that image's own ratio.
        Uri uri = Uri.parse("res://com.mia.miababy/2130841154");
        headerBackground.setAspectRatio(1.17f);
        headerBackground.setImageURI(uri);
        dateLimit = (TextView) findViewById(R.id.dateLimit);
        headerTabView = (ClearHappyHeaderTabView) findViewById(R.id.headerTabView);
        headerTabView.setOnTabClickListener(this);

        headerView = (ClearHappyHeaderView) findViewById(R.id.headerView);
        // The activity also listens to the float tab, which the header's bindActive fills with the
        // campaign's tabs.
        headerView.floatTabView.setClickedListener(this);


        this.pageLoadingView.showLoading();
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        this.loadGuideline();
    }

    private void loadGuideline() {
        ClearHappyReminderApi.request("/active/relaxactive_guideline", ClearHappyGuideLineDto.class, new GuideCallback(this));
    }

    // Applies the loaded activity data to the header and page state.
    static void bindActive(ClearHappyActivity activity, MYActive active) {
        // activeId is set first; headerView.bindActive then reads the rule link, tabs and back
        // image from the same object.
        activity.activeId = active.getId();
        activity.headerView.bindActive(active);
        // A null or empty active_tab leaves the tabs from an earlier load in place.
        if (active.active_tab != null && !active.active_tab.isEmpty()) {
            activity.activeTabs.clear();
            activity.activeTabs.addAll(active.active_tab);
        }
        // top_img brings its own aspect ratio, which replaces the 1.17 of the bundled image before
        // the URL is loaded.
        if (active.top_img != null) {
            activity.headerBackground.setAspectRatio(active.top_img.getAspectRatio());
            ImageLoader.loadImage(active.top_img.getUrl(), activity.headerBackground);
        }
        activity.backImage = active.back_image;
        // A null or empty back_color keeps the previous color, which is "#8ed6ff" on the first
        // load.
        if (!TextUtils.isEmpty(active.back_color)) {
            activity.backColor = active.back_color;
        }
        // The dates are joined by a dash, so a start_time of "3.1" and an end_time of "3.7" show
        // as "3.1-3.7".
        StringBuilder builder = new StringBuilder(active.start_time).append("-").append(active.end_time);
        activity.dateLimit.setText(builder);
        // date_color is passed to AppUtils.parseColor, with 0xFFFEE450 as the default argument.
        activity.dateLimit.setTextColor(AppUtils.parseColor(active.date_color, 0xFFFEE450));
    }

    public void onEventErrorRefresh() {
        this.loadGuideline();
    }

    /**
     * After login the guideline is requested again and, if the reputation fragment exists, it is
     * reloaded, so data shown to a guest is replaced.
     */
    public void onEventLogin() {
        this.loadGuideline();
        if (reputationFragment != null) {
            reputationFragment.lazyLoad();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
    }

    // Flies the product image from the list item towards the reputation count in the header.
    @Override
    public final void onPublish() {
        // itemLocation holds the item's x and y. y places the start position and x only enters the
        // offset below.
        int[] location = reputationFragment.itemLocation;
        int top = location[1];
        SimpleDraweeView flyImage = new SimpleDraweeView(this);
        float corner = DensityUtil.dpToPx(5.0f);
        // The radii run top-left, top-right, bottom-right, bottom-left, so only the two left
        // corners are rounded by 5dp.
        RoundingParams params = RoundingParams.fromCornersRadii(corner, 0, 0, corner);
        flyImage.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
        flyImage.getHierarchy().setRoundingParams(params);
        flyImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // A 100dp square starts at the item's y and 10dp from the left of rootView, showing the
        // image of reputationFragment.pendingRecord.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(100.0f), DensityUtil.dpToPx(100.0f));
        layoutParams.topMargin = top;
        layoutParams.leftMargin = DensityUtil.dpToPx(10.0f);
        flyImage.setLayoutParams(layoutParams);
        rootView.addView(flyImage);
        ImageLoader.loadImage(reputationFragment.pendingRecord.item_img, flyImage);

        // Each offset runs from the item's window position to the header's, less 38.5dp for x and
        // 25dp for y. With a header x of 300, an item x of 20 and density 2, offsetX is 300 - 20 -
        // 77 = 203.
        int offsetX = reputationFragment.headerLocation[0] - reputationFragment.itemLocation[0] - DensityUtil.dpToPx(38.5f);
        int offsetY = reputationFragment.headerLocation[1] - reputationFragment.itemLocation[1] - DensityUtil.dpToPx(25f);

        int animDuration = 1000;
        // The image shrinks to 30% about its own centre over the same second as the move.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.3f, 1, 0.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 10 * 1.0f / 3 is about 3.333, the reciprocal of the 0.3 end scale, so an offsetX of 203
        // gives an end shift of about 676.7px.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10 * 1.0f / 3 * offsetX, 0, 10 * 1.0f / 3 * offsetY);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(animDuration);
        flyImage.startAnimation(animationSet);
        // FlyAnimationEndListener receives the activity and the added view. It is set straight
        // after startAnimation on the same thread, before any frame of the animation runs.
        animationSet.setAnimationListener(new FlyAnimationEndListener(this, flyImage));
    }

    @Override
    public final void onStringSelected(String s) {
        headerView.floatTabView.selectTab(s);

    }

    @Override
    public final void onTextChanged(String text) {
        reputationFragment.onTextChanged(text);

    }

    @Override
    public final void onPositionChanged(int position) {
        // The index is stored before the pager moves, so currentTab matches the page being shown.
        currentTab = position;
        viewPager.setCurrentItem(position);
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public final void onPublishSuccess(PublishIssueInfo info) {
        // The reward display is told whether the header's own reputation view is showing.
        headerView.userReputationView.showMibeanAdded(info.mibean_reward, headerView.isUserReputationVisible());
    }

    @Override
    public final void showSignInDetail(ClearHappySignInDetailDto.SignInDetailInfo detailInfo) {
        headerView.setSignInDetail(detailInfo);
    }

    @Override
    public final void onListScrolled(RecyclerView recyclerView) {
        // Only a ClearHappyProductTabView at adapter position 1 is cached, and only the first one
        // found.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(1);
        if (productTabView == null && holder != null && holder.itemView instanceof ClearHappyProductTabView) {
            productTabView = (ClearHappyProductTabView) holder.itemView;
        }
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (productTabView != null) {
            // The float tab shows once the product tab's top reaches the header height or the list
            // is past its first item. With a header height of 150 and item 0 first, a top of 120
            // shows it and 180 hides it. setFloatTabVisible also hides it whenever the header
            // background is hidden.
            headerView.setFloatTabVisible(productTabView.getTop() <= headerView.getReputationHeight() || layoutManager.findFirstVisibleItemPosition() > 0);
        }
        if (reputationFragment != null && reputationFragment.userInfoView != null && !headerView.isUserReputationVisible()) {
            // Refreshes the window position of the reputation count, the target of
            // the fly animation of onPublish, only while the header's own reputation view is hidden.
            reputationFragment.userInfoView.userHeader.getLocationInWindow(reputationFragment.headerLocation);
        }
    }
}
