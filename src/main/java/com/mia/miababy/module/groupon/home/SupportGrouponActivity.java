/*
 * Screen with a two-tab pager under a collapsible app bar, a rotating notice strip and a share
 * button in the title bar. When started from a link, the groupon id is fixed to "12" and the tab
 * comes from the link's tab query parameter; otherwise both come from intent extras. A single
 * banner request, guarded by requesting, is answered through InviteNewCallback. Sharing to WeChat
 * or Moments reads the matching entry from the stored inviteInfo. The notice rotation is stopped
 * in onPause and resumed in onResume.
 */
package com.mia.miababy.module.groupon.home;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dto.GrouponInviteNewDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ShareDialog.OnWechatShareClickListener;

public class SupportGrouponActivity extends BaseActivity implements OnGoClickListener, OnWechatShareClickListener{

    PageLoadingView pageLoadingView;
    /**
     * Titles for the pager's two tabs, resolved once when the activity object is constructed.
     */
    String tabTitles[] = {
            ResourceUtils.getString(R.string.groupon_support_tab_product),
            ResourceUtils.getString(R.string.groupon_support_tab_my)
    };
    private PagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    ViewPager viewPager;
    SupportNoticeView noticeView;
    private AppBarLayout appBarLayout;
    String grouponId;

    private int tabIndex;
    LinearLayout headerContainer;
    GrouponRuleView shareHelper;
    /**
     * Read by findShareContent, so both share actions depend on it holding content with
     * share_info.
     */
    GrouponInviteNewDTO inviteInfo;
    /**
     * While true, requestData starts no new request.
     */
    boolean requesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupon_support_activity);
        
        Uri schemeData = this.getIntent().getData();
        if(schemeData != null) {
            // A link always uses id "12" and supplies only the tab; for example, tab=1 opens the
            // second tab.
            this.grouponId = "12";
            if(!TextUtils.isEmpty(schemeData.getQueryParameter("tab"))) {
                this.tabIndex = Integer.parseInt(schemeData.getQueryParameter("tab"));
            }
        }else {
            this.grouponId = getIntent().getStringExtra("id");
            // Without link data, the tab defaults to 0, the first page.
            this.tabIndex = getIntent().getIntExtra("tab", 0);
        }

        this.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.groupon_support_title);
        this.mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        mHeader.getRightButton().setPadding(0,0, DensityUtil.dpToPx(10.0f),0);
        mHeader.getRightButton().setOnClickListener(new SupportGrouponShareListener(this));
        // The share button is wired up here but starts hidden.
        this.mHeader.getRightButton().setVisibility(View.GONE);

        this.tabLayout = (TabLayout) findViewById(R.id.tab);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        this.pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        // The coordinator layout is registered as the content the loading view shows and hides,
        // and this activity subscribes to its refresh events.
        this.pageLoadingView.setContentView(findViewById(R.id.coordinatorLayout));
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.showLoading();
        this.appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        pagerAdapter = new GrouponSupportPagerAdapter(this, viewPager, this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        noticeView = (SupportNoticeView) findViewById(R.id.notice);
        this.shareHelper = new GrouponRuleView(this);
        this.headerContainer = (LinearLayout) findViewById(R.id.header_container);

        // Selects the starting tab before the page listener is attached, so the initial selection
        // never reaches SupportGrouponPageListener.
        viewPager.setCurrentItem(this.tabIndex);
        if(tabIndex == 1) {
            // Opening on the second tab collapses the app bar with animation.
            this.appBarLayout.setExpanded(false, true);
        }
        viewPager.addOnPageChangeListener(new SupportGrouponPageListener(this));
        this.requestData();
    }

    private void requestData() {
        // Blocks overlapping calls, for example a retry made while onCreate's request is still
        // running.
        if(!requesting) {
            requesting = true;
            GrouponApi.getOneGrouponBanner(2, new InviteNewCallback(this));
        }
    }

    /**
     * Goes through the same requesting guard as the first load.
     */
    public void onEventErrorRefresh() {
        this.requestData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the notice strip's pending handler posts while the screen is paused.
        if(noticeView != null) noticeView.stopRotation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshNotice shows the next notice at once and restarts its timed cycle; with no
        // notices it does nothing.
        if(noticeView != null) noticeView.refreshNotice();
    }

    @Override
    public void onGoClick() {
        this.viewPager.setCurrentItem(0);
    }

    @Override
    public void onShareToWechatClick() {
        final MYShareContent content = findShareContent(MYShareContent.SharePlatform.weixin);
        // The two share actions differ only in the platform entry they pick and the final flag:
        // false here, true for Moments.
        WeixinShareUtils.shareWebLink(content.title, content.content, content.image, content.share_mia_url, false);
    }

    @Override
    public void onShareToMomentsClick() {
        final MYShareContent content = findShareContent(MYShareContent.SharePlatform.friends);
        WeixinShareUtils.shareWebLink(content.title, content.content, content.image, content.share_mia_url, true);
    }

    /**
     * Returns the first share_info entry whose platform matches, or null when none does.
     */
    private MYShareContent findShareContent(MYShareContent.SharePlatform platform) {
        for(MYShareContent info : this.inviteInfo.content.share_info) {
            if(info.platform == platform) {
                return info;
            }
        }
        return null;
    }
}
