/*
 * User space screen: a collapsing header with the user's profile sits above a tab strip and a
 * pager of that user's content, and the title bar carries a follow/unfollow button for other
 * users. onCreate reads the user id, plus an optional nickname and starting tab, from a deep-link
 * Uri or from extras, builds the pager, header and loading view, and then loadUser fetches the
 * profile with a callback that holds this activity. Scrolling the app bar drives
 * onAppBarOffsetChanged, which fades the title bar and restyles the follow button;
 * updateFollowButton draws that button from user and titleAlpha, so both must treat 255 as the
 * opaque style. Tapping follow requires a login and sends the opposite of the current follow
 * state.
 */
package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.StatusBarUtil;

@SwipeBackDisabled
public class UserSpaceActivity extends BaseActivity implements View.OnClickListener {
    String userId;
    private String nickname;
    private int initialTab;
    MYUser user;
    PageLoadingView pageLoadingView;
    private CoordinatorLayout coordinatorLayout;
    private LinearLayout headerContainer;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    UserExpertSpaceHeaderView headerView;

    /**
     * Each row pairs a tab index with its title string resource, in the order subject, topic,
     * comment.
     */
    int[][] tabs = new int[][] {
        {0, R.string.personal_user_space_tab_subject},
        {1, R.string.personal_user_space_tab_topic},
        {2, R.string.personal_user_space_tab_comment},
    };
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private UserSpacePagerAdapter pagerAdapter;
    /**
     * Last alpha applied to the title bar, from 0 to 255; it starts at -1 so the first offset
     * callback always applies a style.
     */
    int titleAlpha = -1;

    /**
     * Blocks a second loadUser request while one is pending; only resetLoading clears it.
     */
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_expert_space);
        Uri uri = getIntent().getData();
        if (uri != null) {
            userId = uri.getQueryParameter("user_id");
            // tab is used only when it contains digits alone; otherwise initialTab stays 0, the
            // first tab.
            if (!TextUtils.isEmpty(uri.getQueryParameter("tab")) && TextUtils.isDigitsOnly(uri.getQueryParameter("tab"))) {
                initialTab = Integer.parseInt(uri.getQueryParameter("tab"));
            }
        } else {
            userId = getIntent().getStringExtra("userId");
            nickname = getIntent().getStringExtra("nickname");
            initialTab = getIntent().getIntExtra("tab", 0);
        }
        initTitleBar();

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new UserSpacePagerAdapter(this, viewPager, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_layout);
        tabStrip.setViewPager(this.viewPager);

        this.coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        this.pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        // The coordinator layout becomes the loading view's content, and the loading state is
        // shown from the start.
        this.pageLoadingView.setContentView(this.coordinatorLayout);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.showLoading();

        this.headerContainer = (LinearLayout) this.findViewById(R.id.headerContainer);
        this.headerView = new UserExpertSpaceHeaderView(this);
        this.headerContainer.addView(this.headerView);

        this.appBarLayout = (AppBarLayout) findViewById(R.id.smooth_app_bar_layout);
        this.appBarLayout.addOnOffsetChangedListener(new UserSpaceOffsetListener(this));

        this.collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        if (StatusBarUtil.isTranslucentSupported()) {
            // With a translucent status bar the toolbar sits under it, so the collapsed minimum
            // height is the 48dp bar plus the status bar height.
            this.collapsingToolbar.setMinimumHeight(DensityUtil.dpToPx(48.0F) + DensityUtil.getStatusBarHeight());
        }

        // Set after the tab strip is attached, so the strip reflects the starting tab.
        this.viewPager.setCurrentItem(this.initialTab);
        loadUser();
    }

    // Fades the title bar in as the header scrolls away
    static void onAppBarOffsetChanged(UserSpaceActivity activity, int offset) {
        // The offset is 0 when the header is fully open and turns negative as it collapses, so
        // scrolled grows from 0.
        int scrolled = -offset;
        activity.mHeader.getMeasuredHeight();
        int fadeHeight = DensityUtil.dpToPx(150.0F);
        int alpha;
        // Example: if 150dp is 450px, scrolling 225px gives 225 * 255 / 450 = 127; from 450px on,
        // or whenever the header view isn't shown, the bar is fully opaque at 255.
        if (scrolled < fadeHeight && fadeHeight != 0 && activity.headerView.isShown()) {
            alpha = scrolled * 255 / fadeHeight;
        } else {
            alpha = 255;
        }
        // Restyling only when alpha changes avoids resetting colours and drawables on every scroll
        // frame.
        if (activity.titleAlpha != alpha) {
            if (alpha == 255) {
                activity.mHeader.setBottomLineVisible(true);
            } else {
                activity.mHeader.setBottomLineVisible(false);
            }
            // At alpha 0 the bar is fully clear over the header, so white title text and the light
            // back icon are used; any other alpha uses the normal title colour.
            if (alpha == 0) {
                activity.mHeader.getTitleTextView().setTextColor(Color.WHITE);
                activity.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
            } else {
                activity.mHeader.getTitleTextView()
                        .setTextColor(DensityUtil.getColor(R.color.mia_commons_new_title_bar_text_color));
                activity.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back_pull);
            }
            activity.titleAlpha = alpha;
            activity.mHeader.setBackgroundColorAlpha(R.color.mia_commons_new_title_bar_bg, alpha);
            TextView rightButton = activity.mHeader.getRightButton();
            // At 255 the follow button takes the red style, or grey once the user is already
            // followed; below 255 it is white, matching updateFollowButton.
            if (alpha == 255) {
                activity.mHeader.switchToNormalStyle();
                activity.mHeader.getTitleTextView().setVisibility(View.VISIBLE);
                if (rightButton.isShown()) {
                    rightButton.setTextColor(activity.user.isFocusHim() ? -6710887
                            : DensityUtil.getColor(R.color.app_color));
                    rightButton.setCompoundDrawablesWithIntrinsicBounds(activity.user.isFocusHim() ? 0
                            : R.drawable.personal_profile_user_space_follow_red, 0, 0, 0);
                }
            } else {
                activity.mHeader.switchToWhiteStyle();
                activity.mHeader.getTitleTextView().setVisibility(View.GONE);
                if (rightButton.isShown()) {
                    rightButton.setTextColor(Color.WHITE);
                    rightButton.setCompoundDrawablesWithIntrinsicBounds(activity.user.isFocusHim() ? 0
                            : R.drawable.personal_profile_user_space_follow_white, 0, 0, 0);
                }
            }
            activity.mHeader.setBottomLineVisible(alpha == 255);
        }
    }

    static void updateFollowButton(UserSpaceActivity activity) {
        // The button stays hidden on one's own space and until the profile has loaded.
        if (!UserSessionApi.isCurrentUser(activity.userId) && activity.user != null) {
            TextView rightButton = activity.mHeader.getRightButton();
            rightButton.setVisibility(View.VISIBLE);
            if (activity.user.isFocusHim()) {
                rightButton.setText(R.string.expert_user_profile_remove_follow);
                rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // The colours follow titleAlpha so the button matches the current title bar style;
                // a followed user gets text only, with no icon.
                if (activity.titleAlpha == 255) {
                    rightButton.setTextColor(-6710887);
                } else {
                    rightButton.setTextColor(Color.WHITE);
                }
            } else {
                rightButton.setText(R.string.expert_user_profile_add_follow);
                if (activity.titleAlpha == 255) {
                    rightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.personal_profile_user_space_follow_red,
                            0, 0, 0);
                    rightButton.setTextColor(DensityUtil.getColor(R.color.app_color));
                } else {
                    rightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.personal_profile_user_space_follow_white,
                            0, 0, 0);
                    rightButton.setTextColor(Color.WHITE);
                }
            }
        }
    }

    /**
     * Clears the flag and also returns false.
     */
    static boolean resetLoading(UserSpaceActivity activity) {
        activity.loading = false;
        return false;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        StatusBarUtil.adjustStatusBarPadding(this, mHeader);
        // The nickname is set in advance but hidden; onAppBarOffsetChanged shows the title once
        // the bar is opaque.
        if (!TextUtils.isEmpty(nickname)) {
            this.mHeader.getTitleTextView().setVisibility(View.GONE);
            this.mHeader.getTitleTextView().setText(this.nickname);
        }
        TextView rightButton = this.mHeader.getRightButton();
        // Hidden until updateFollowButton knows whose space this is and what the follow state is.
        rightButton.setVisibility(View.GONE);
        rightButton.setOnClickListener(this);
        rightButton.setCompoundDrawablePadding(DensityUtil.dpToPx(5.0F));
        rightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.group_title_bar_follow_icon, 0, 0, 0);
        this.mHeader.switchToWhiteStyle();
        this.mHeader.setBottomLineVisible(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_right_btn:
                toggleFollow();
                break;
        }
    }

    private void loadUser() {
        if (this.loading) return;
        
        this.loading = true;
        UserProfileApi.getHomeDetail(this.userId, new UserInfoCallback(this));
    }

    private void toggleFollow() {
        // Without a login, this activity becomes the login target and the login page opens;
        // onEventLogin then calls toggleFollow again.
        if (!UserSessionApi.isLoggedIn()) {
            EventBusProxy.setLoginTarget(this);
            ActivityNavigator.openLoginPage(this);
            return;
        }

        // The button stops taking taps while the request is pending, and the callback receives the
        // old follow state along with this activity.
        this.mHeader.getRightButton().setClickable(false);
        final boolean focusHim = this.user.isFocusHim();
        // !focusHim asks for the opposite of the current state: follow when not followed, unfollow
        // when followed.
        UserProfileApi.toggleFollow(this.userId, !focusHim, new UserSpaceRelationCallback(this, focusHim));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tags the page for analytics with the viewed user's id each time the screen resumes.
        AnalyticsTracker.addPageParam(this, "user_id", userId, this.mUuid);
    }

    public void onEventErrorRefresh() {
        // Restores the white title style used over the header before reloading after an error.
        this.mHeader.switchToWhiteStyle();
        this.loadUser();
    }

    public void onEventLogin() {
        this.toggleFollow();
    }

    /**
     * Lets the layout draw under the status bar, which is why onCreate raises the toolbar's
     * minimum height.
     */
    @Override
    public boolean translucentStatusBar() {
        return true;
    }

}
