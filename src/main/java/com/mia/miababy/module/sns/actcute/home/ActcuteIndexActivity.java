/*
 * Runs the activity home screen: a collapsing header with a cover image, a prize banner and a
 * red-packet total, above a two-tab pager that holds a rank list and a picture grid. onCreate
 * binds the views and creates both fragments before the TabPagerAdapter that returns them. It then
 * requests page 1 of the index data through ActcuteIndexCallback, which fills the header and
 * passes the rank list to rankFragment. ActcuteOffsetListener turns app-bar scrolling into an
 * alpha value for updateHeaderAlpha. The helper classes read and write the package-private fields
 * directly, and all of those fields are assigned in onCreate before loadIndexData runs.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ApiClient;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ActCuteIndexInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.StatusBarUtil;

@SwipeBackDisabled
public class ActcuteIndexActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener{


    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private ViewPager viewPager;
    /**
     * Package-private so that ActcuteIndexCallback can change its minimum height once data
     * arrives.
     */
    CollapsingToolbarLayout collapsingToolbar;
    PageLoadingView loadingView;
    private TabLayout tabLayout;

    private TabPagerAdapter tabAdapter;
    ActcuteRankFragment rankFragment;
    ActcuteSubjectFragment subjectFragment;
    /**
     * Content of the latest index response. It stays null until the first success, and
     * ActcuteIndexCallback uses that null to choose between the full-page network error and the
     * base error handling. RuleClickListener and CoverImageCallback also read it.
     */
    ActCuteIndexInfo indexInfo;
    private static int defaultSpacing = DensityUtil.dp2px(7.0F);
    // 头图
    SimpleDraweeView topImage;
    // 底部banner
    SimpleDraweeView bottomImage;
    // 红包label
    TextView redbagText;
    // 我上的
    private TextView myActcuteLabel;
    private ImageView myActcuteIcon;
    // 带按钮的头图容器
    FrameLayout topButtonContainer;
    private ImageView bottomButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actcute_index);
        loadingView = (PageLoadingView) findViewById(R.id.page_view);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.smooth_app_bar_layout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        tabLayout = (TabLayout) findViewById(R.id.actcute_tab);

        topImage= (SimpleDraweeView) findViewById(R.id.top_image_view);
        bottomImage = (SimpleDraweeView) findViewById(R.id.bottom_image_view);
        redbagText = (TextView) findViewById(R.id.redbag_textview);
        myActcuteLabel = (TextView) findViewById(R.id.my_actcute_label);
        myActcuteIcon = (ImageView) findViewById(R.id.my_actcute_icon);
        topButtonContainer = (FrameLayout) findViewById(R.id.with_btn_topview);
        bottomButton = (ImageView) findViewById(R.id.bottom_btn);
        bottomButton.setOnClickListener(this);

        // The loading view wraps the coordinator layout and starts in the loading state.
        // onEventErrorRefresh below reloads page 1 of the index data.
        loadingView.setContentView(coordinatorLayout);
        loadingView.subscribeRefreshEvent(this);
        loadingView.showLoading();

        myActcuteLabel.setOnClickListener(this);
        myActcuteIcon.setOnClickListener(this);

        // The underline span runs from 0 to the length of the same string resource, so it covers
        // the whole label.
        SpannableString content = new SpannableString(getString(R.string.sns_actcute_my_actcute_text));
        content.setSpan(new UnderlineSpan(), 0, getString(R.string.sns_actcute_my_actcute_text).length(), 0);
        myActcuteLabel.setText(content);


        // Both fragments must exist before the adapter is built, because TabPagerAdapter.getItem
        // returns these exact fields; creating them later would give the pager null.
        rankFragment = ActcuteRankFragment.newInstance();
        subjectFragment = ActcuteSubjectFragment.newInstance();

        tabAdapter = new TabPagerAdapter(this,getSupportFragmentManager());

        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
        // getTabAt(0) and getTabAt(1) work only because setupWithViewPager has just created one
        // tab per adapter page, and the adapter's count is fixed at 2.
        tabLayout.getTabAt(0).setCustomView(createTabView(0));
        tabLayout.getTabAt(1).setCustomView(createTabView(1));

        initTitleBar();
        // onEventLogin below reloads the index after a login.
        EventBusProxy.setLoginTarget(this);

        // 滑动偏移监听
        appBarLayout.addOnOffsetChangedListener(new ActcuteOffsetListener(this));
        loadIndexData();
    }

    /**
     * 获取活动首页数据
     */
    private void loadIndexData() {
        // Always asks for page 1. The callback gives this page's rank list to rankFragment, which
        // then sets its own pageIndex to 2.
        ApiClient.requestActcuteIndex(1, new ActcuteIndexCallback(this));
    }

    /**
     * 滑动的时候渐变头部
     */
    final void updateHeaderAlpha(int alpha) {
        // alpha runs from 0 (transparent header) to 255 (opaque); only the background clamps
        // negative values to 0. For example, alpha 128 gives a half-transparent background, an
        // empty title, no bottom line and a selected left button.
        mHeader.setBackgroundColorAlpha(R.color.Color_fafafa, alpha <= 0 ? 0 : alpha);
        // The title appears only when the header is fully opaque, so it does not overlap the cover
        // image while the header is fading.
        String title = alpha >= 255 ? getString(R.string.sns_actcute_title_text) : "";
        mHeader.getTitleTextView().setText(title);
        mHeader.setBottomLineVisible(alpha >= 255);
        mHeader.getLeftButton().setSelected(alpha >= 10);
        // At 0 the back icon background is drawn at full strength. At 1 it almost vanishes, then
        // fades back in as alpha rises to 255.
        mHeader.getLeftButton().getBackground().setAlpha(alpha == 0 ? 255 : alpha);
        // The right button's text is white only at exactly alpha 0; at any other value it uses the
        // standard title-bar color.
        mHeader.getRightButton().setTextColor(alpha == 0 ? 0xFFFFFFFF : DensityUtil.getColor(R.color.mia_commons_new_title_bar_text_color));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Marks the tab's custom view as selected; onTabUnselected clears the mark, so only the
        // current tab is marked.
        setTabSelectedState(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setTabSelectedState(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 创建tabview
     */
    private View createTabView(int index) {
        // 获取自定义布局
        String titleText = index == 0 ? getString(R.string.sns_actcute_rank_label) : getString(R.string.sns_actcute_subject_label);
        View view = View.inflate(this, R.layout.actcute_index_tab_item_view, null);
        final TextView tv_title = (TextView) view.findViewById(R.id.tab_text_view);
        tv_title.setText(titleText);
        return view;
    }

    /**
     * Tabs without a custom view are ignored.
     */
    private static void setTabSelectedState(TabLayout.Tab tab, boolean selected) {
        final View customView = tab.getCustomView();
        if (customView != null) {
            customView.setSelected(selected);
        }
    }

    /**
     * 初始化标题
     */
    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // Because translucentStatusBar returns true, the title bar is padded by the status bar
        // height.
        StatusBarUtil.adjustStatusBarPadding(this, mHeader);
        mHeader.getTitleTextView().setText(R.string.sns_actcute_title_text);
    }

    /**
     * 点击监听，未登录时跳转登录
     */
    @Override
    public void onClick(View view) {

        // The icon and the label share one branch. Both buttons send users without a session to
        // login instead of the target screen.
        switch (view.getId()) {
            case R.id.my_actcute_icon:
            case R.id.my_actcute_label: {
                if (UserSessionApi.isLoggedIn()) {
                    ActivityNavigator.startMyActcuteActivity(this);
                } else {
                    ActivityNavigator.startLoginActivity(this);
                }
                break;
            }

            case R.id.bottom_btn: {
                if (UserSessionApi.isLoggedIn()) {
                    ActivityNavigator.startActcuteJoinActivity(this);
                } else {
                    ActivityNavigator.startLoginActivity(this);
                }
                break;
            }

        }
    }

    /**
     * Retry from the loading view's error state repeats the page-1 index request, the same as in
     * onCreate.
     */
    public void onEventErrorRefresh() {
        loadIndexData();
    }

    /**
     * Reloads the index after login so the page reflects the new session.
     */
    public void onEventLogin() {
        loadIndexData();
    }

    /**
     * 状态栏透明
     */
    @Override
    public boolean translucentStatusBar() {
        return true;
    }
}
