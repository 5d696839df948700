/*
 * Screen that lists goods by category in swipeable tabs below a header. onCreate builds the pager
 * and tab strip, hands the coordinator layout to a PageLoadingView in its loading state, adds a
 * MemberMibeanGoodTopView to the header container, and sends the category request.
 * GoodsCategoryCallback then writes the categories and header data into the package-visible fields
 * and refreshes the pager and tabs. Fields are package-visible so that callback and
 * HelpClickListener can reach them.
 */
package com.mia.miababy.module.personal.member;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.dto.MemberExchangeGoodsCategoryDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MiBeanCouponCategory;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;

import java.util.ArrayList;

@SwipeBackDisabled
public class MemberMibeanGoodsActivity extends BaseActivity {
    /**
     * Assigned by GoodsCategoryCallback; it stays null until the category response arrives.
     */
    ArrayList<MiBeanCouponCategory> categories;
    PageLoadingView loadingView;
    PagerSlidingTabStrip tabStrip;
    MemberMibeanGoodsPagerAdapter pagerAdapter;
    ViewPager viewPager;
    MemberMibeanGoodTopView topView;
    AppBarLayout appBarLayout;
    /**
     * Set just before the category request is sent and cleared by GoodsCategoryCallback.onStart.
     */
    boolean requesting;
    private LinearLayout headerContainer;
    private CoordinatorLayout coordinatorLayout;

    /**
     * Adds a help icon to the right title-bar button, and a tap on it opens the help page through
     * HelpClickListener.
     */
    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getRightImageButton().setImageResource(R.drawable.member_mibean_help_icon);
        this.mHeader.getRightImageButton().setOnClickListener(new HelpClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_member_mibean_goods);
        // Called after setContentView, so the views of the inflated layout exist by the time the
        // title bar is set up.
        this.initTitleBar();
        this.viewPager = (ViewPager)this.findViewById(R.id.viewPager);
        this.pagerAdapter = new MemberMibeanGoodsPagerAdapter(this, this.viewPager, this.getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabStrip = (PagerSlidingTabStrip)this.findViewById(R.id.tab_layout);
        // The tab strip is bound here while no categories exist and bound again by the callback
        // once they arrive.
        this.tabStrip.setViewPager(this.viewPager);
        this.coordinatorLayout = (CoordinatorLayout)this.findViewById(R.id.coordinatorLayout);
        this.appBarLayout = (AppBarLayout) this.findViewById(R.id.smooth_app_bar_layout);
        this.loadingView = (PageLoadingView)this.findViewById(R.id.page_view);
        // The coordinator layout becomes the loading view's content, and it stays in the loading
        // state until the callback calls showContent.
        this.loadingView.setContentView(this.coordinatorLayout);
        this.loadingView.subscribeRefreshEvent(this);
        this.loadingView.showLoading();
        this.headerContainer = (LinearLayout)this.findViewById(R.id.headerContainer);
        this.topView = new MemberMibeanGoodTopView(this);
        this.headerContainer.addView(this.topView);
        // With requesting already set, onCreate skips the category request.
        if(!this.requesting) {
            this.requesting = true;
            MemberApi.requestWithHost("/member/mibeanExchangeCategory", MemberExchangeGoodsCategoryDto.class, new GoodsCategoryCallback(this), new ApiParam[0]);
        }
    }
}
