/*
 * Runs the mibean coupon screen. onCreate first purges expired reminder records from
 * MemberCouponRemindDatabase. It then puts a tab strip and a view pager inside a coordinator
 * layout, which a PageLoadingView wraps, and refreshes the banner. It reads an optional "tab"
 * query parameter from the launch Uri and finally requests the coupon categories through MemberApi
 * with a MemberMiBeanCouponApiCallback bound to this activity. Coupon cards reach the activity
 * through MemberCouponCallback.onDone, which reloads the member's mibean number, and the
 * error-refresh handler reloads the banner, the number and the categories together.
 */
package com.mia.miababy.module.personal.member;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MiBeanCouponCategory;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;

import java.util.ArrayList;

@SwipeBackDisabled
public class MemberMiBeanCouponActivity extends BaseActivity implements MemberCouponCallback {

    PagerSlidingTabStrip tabLayout;
    ViewPager viewPager;
    MemberMiBeanCouponPagerAdapter pagerAdapter;
    private MemberBannerView bannerView;
    private MemberMibeanNumberView numberView;
    ArrayList<MiBeanCouponCategory> categories;
    PageLoadingView pageLoadingView;
    String defaultCategoryId = "998";
    /**
     * Tab index taken from the launch Uri. It stays 0 when there is no Uri, no "tab" parameter, an
     * empty one or a non-numeric one; for example "?tab=2" gives 2 and "?tab=x" gives 0.
     */
    int initialTab;
    /**
     * True from the moment a category request is sent; while it is set, loadCategories does
     * nothing, so repeated refreshes cannot send overlapping requests.
     */
    boolean loading;

    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // The header's right button shows the help icon, and taps on it go to
        // MemberMiBeanHelpClickListener.
        this.mHeader.getRightImageButton().setImageResource(R.drawable.member_mibean_help_icon);
        this.mHeader.getRightImageButton().setOnClickListener(new MemberMiBeanHelpClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expired reminder records are removed each time the screen is created, before any view is
        // built.
        MemberCouponRemindDatabase.getInstance().deleteExpired();
        this.setContentView(R.layout.activity_member_mibean_coupon_new);

        this.viewPager = (ViewPager) this.findViewById(R.id.view_pager);

        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.coordinatorLayout = (CoordinatorLayout) this.findViewById(R.id.coordinatorLayout);
        // The coordinator layout is registered as the loading view's content, so the loading
        // view's states cover the whole tab, pager and app bar area.
        this.pageLoadingView.setContentView(this.coordinatorLayout);

        this.pageLoadingView.subscribeRefreshEvent(this);

        this.appBarLayout = (AppBarLayout) this.findViewById(R.id.smooth_app_bar_layout);

        this.tabLayout = (PagerSlidingTabStrip) this.findViewById(R.id.tab_layout);

        // The adapter receives the activity, the pager and the support fragment manager, and the
        // pager is given this adapter before anything is loaded.
        this.pagerAdapter = new MemberMiBeanCouponPagerAdapter(this, this.viewPager, this.getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);

        this.bannerView = (MemberBannerView) this.findViewById(R.id.memberBanner);
        this.numberView = (MemberMibeanNumberView) this.findViewById(R.id.memberNumber);

        bannerView.refresh();
        this.initTitleBar();

        Uri data = this.getIntent().getData();

        // With no data Uri, initialTab keeps its default of 0.
        if (data != null) {
            String tabValue = data.getQueryParameter("tab");

            try {
                this.initialTab = TextUtils.isEmpty(tabValue) ? 0 : Integer.parseInt(tabValue);
            } catch (NumberFormatException e) {
                this.initialTab = 0;
            }
        }

        // Categories are requested only after initialTab has been read from the Uri.
        this.loadCategories();
    }

    private void loadCategories() {
        if(!this.loading) {
            this.loading = true;

            this.pageLoadingView.showLoading();

            MemberApi.loadCouponCategories(new MemberMiBeanCouponApiCallback(this));
        }
    }

    /**
     * Reloads all three data sources after an error; the category reload is skipped if a category
     * request is still pending.
     */
    public void onEventErrorRefresh() {
        this.bannerView.refresh();
        this.numberView.loadMemberInfo();
        this.loadCategories();
    }

    /**
     * MemberMiBeanCouponProgressItem calls this after storing a new mibean balance, so the number
     * view reloads member info and shows the changed count.
     */
    @Override
    public final void onDone() {
        this.numberView.loadMemberInfo();
    }
}
