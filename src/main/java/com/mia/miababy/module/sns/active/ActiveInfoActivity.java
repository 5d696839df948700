/*
 * Detail screen for one active. It reads the active id from a deep-link URI or from intent extras,
 * then loads the detail through ActiveDetailCallback. It hosts two pager pages of subjects,
 * recommended and all, which the floating tab switches between. The callback fills the
 * package-visible fields active and shareInfo and updates the views, so the publish and share
 * buttons only do anything useful after a good load. Tapping publish sends a logged-out user to
 * login first, and the share button opens a dialog whose four targets all read the one MYShareInfo
 * holder.
 */
package com.mia.miababy.module.sns.active;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.WeiboShareApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.ActiveDetailDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.FloatTabView;
import com.mia.miababy.uiwidget.HackyViewPager;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.HashMap;

public class ActiveInfoActivity extends BaseActivity implements View.OnClickListener, ShareDialog.OnShareClickListener {
    View publishView;
    CommonHeader header;
    PageLoadingView pageLoadingView;
    ActiveHeaderItemView topicHeader;
    private FloatTabView tabView;
    private HackyViewPager viewPager;
    private ActiveInfoPagerAdapter pagerAdapter;

    MYActive active;
    /**
     * Whether the publish entry may appear. Only the "show" intent extra can set it to false; a
     * deep link keeps it true.
     */
    boolean showJoin = true;
    /**
     * Request type for each pager position: index 0 is recommend and index 1 is all, matching the
     * left and right tabs.
     */
    static String[] TAB_TYPES = {"recommend", "all"};
    String activeId;

    /**
     * Created empty up front, so sharing before the detail loads passes an object with no
     * share_info rather than null.
     */
    MYShareInfo shareInfo = new MYShareInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active_detail_info);
        Intent i = getIntent();
        Uri uri = i.getData();
        // A deep-link URI supplies only the id query parameter, while intent extras supply both
        // the id and the show flag.
        if (uri != null){
            activeId = uri.getQueryParameter("id");
        } else {
            this.activeId = i.getStringExtra("id");
            this.showJoin = i.getBooleanExtra("show", true);
        }
        this.header = (CommonHeader)this.findViewById(R.id.commonHeader);
        this.header.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        this.header.getRightButton().setOnClickListener(this);
        // Stays hidden until ActiveDetailCallback reveals it after a successful load.
        header.getRightButton().setVisibility(View.GONE);
        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        pageLoadingView.setContentView(this.findViewById(R.id.content));
        pageLoadingView.subscribeRefreshEvent(this);
        viewPager = (HackyViewPager) this.findViewById(R.id.view_pager);
        // Pages are changed from onClick, which moves the tab highlight and the page together.
        viewPager.setLocked(true);
        // The adapter reads activeId when it creates each fragment, so activeId must already be
        // set above.
        pagerAdapter = new ActiveInfoPagerAdapter(this, this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        this.topicHeader = (ActiveHeaderItemView) this.findViewById(R.id.topicHeader);
        this.tabView = (FloatTabView) this.findViewById(R.id.switch_header);
        this.publishView = this.findViewById(R.id.sns_join_publish_subject);
        this.tabView.setLeftAction(R.string.nice, this);
        this.tabView.setRightAction(R.string.allorder2, this);
        publishView.setOnClickListener(this);
        loadActiveDetail();
    }

    /**
     * Reloads the detail from the start, showing the loading state again.
     */
    public void onEventErrorRefresh() {
        loadActiveDetail();
    }

    private void loadActiveDetail(){
        pageLoadingView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("active_id", activeId);
        // Sends active_id to /active/detail/, and the reply comes back through
        // ActiveDetailCallback.
        BaseApi.request("/active/detail/", ActiveDetailDto.class, new ActiveDetailCallback(this), params);
    }

    public void onEventShareDialog() {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setOnShareClickListener(this);
        dialog.show();
    }

    @Override
    public void onShareToWechatClick() {
        WeixinShareUtils.shareInfo(this.shareInfo, false);
    }

    @Override
    public void onShareToMomentsClick() {
        WeixinShareUtils.shareInfo(this.shareInfo, true);
    }

    @Override
    public void onShareToWeiboClick() {
        WeiboShareApi.shareInfo(this, this.shareInfo);
    }

    @Override
    public void onShareToQQClick() {
        QqShareHelper.shareMiaToQzone(this, this.shareInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.float_tab_left:
                this.tabView.switchToLeft();
                this.viewPager.setCurrentItem(0);
                break;
            case R.id.float_tab_right:
                this.tabView.switchToRight();
                this.viewPager.setCurrentItem(1);
                break;
            case R.id.sns_join_publish_subject:
                // A logged-out user goes to login with this activity registered as the login
                // target. A logged-in user opens publishing pre-filled with the active's labels
                // and id, and nothing happens if the detail hasn't loaded.
                if (!UserSessionApi.isLoggedIn()) {
                    EventBusProxy.setLoginTarget(this);
                    ActivityNavigator.openLoginPage(this);
                } else {
                    if (active != null){
                        ActivityNavigator.openLabelPublishWithActive(this,active.labels,active.id);
                    }
                }
                break;
            case R.id.header_right_btn:
                // guards against repeated taps while the dialog is being opened
                v.setClickable(false);
                this.onEventShareDialog();
                v.setClickable(true);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tags the page analytics with the active id on every resume.
        AnalyticsTracker.addPageParam(this, "active_id", activeId, mUuid);
    }
}
