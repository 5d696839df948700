/*
 * Screen for a single topic label. onCreate takes the label id from the intent URI's "id" query
 * parameter, or from the "id" extra when there is no URI. It then shows a loading state and
 * requests the label detail, and TopicDetailCallback fills labelDetail, the header and the tabs.
 * Two pager pages built by TopicPagerAdapter from TAB_TYPES list the recommended subjects and all
 * subjects, and the float tab buttons switch between them. Sharing and publishing both do nothing
 * until labelDetail has arrived.
 */
package com.mia.miababy.module.sns.label;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.LabelApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dto.LabelDetail;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.FloatTabView;
import com.mia.miababy.uiwidget.HackyViewPager;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题使用的页面
 */
public class TopicActivity extends BaseActivity implements View.OnClickListener, ShareDialog.OnWechatShareClickListener {
    private View publishButton;
    CommonHeader header;

    PageLoadingView pageLoadingView;
    HackyViewPager viewPager;
    private TopicPagerAdapter pagerAdapter;
    /**
     * The order matters. Index 0 is the recommend page and index 1 is the all page, matching the
     * left and right tabs and the setCurrentItem indices used in onClick and TopicDetailCallback.
     */
    static String[] TAB_TYPES = {"recommend", "all"};
    /**
     * TopicPagerAdapter reads this when it creates each page.
     */
    String labelId;
    /**
     * Stays null until TopicDetailCallback succeeds. The share dialog and the publish action check
     * it before use.
     */
    LabelDetail labelDetail;

    FloatTabView tabView;
    View toolbar;
    TopicHeaderItemView headerView;

    /**
     * Returns the first share entry for the given platform, or null when none matches. It requires
     * labelDetail, its label and share_info to be present.
     */
    private MYShareContent findShareContent(MYShareContent.SharePlatform platform) {
        List<MYShareContent> list = labelDetail.getLabel().share_info;
        for (MYShareContent item : list) {
            if (item.platform == platform) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.header_right_btn:
                // Dialog.show does not wait for the dialog to close, so the button is disabled
                // only during the synchronous call.
                v.setClickable(false);
                this.onEventShareDialog();
                v.setClickable(true);
                break;

            case R.id.float_tab_left:
                tabView.switchToLeft();
                // The tab highlight and the pager page are changed together so they always match.
                viewPager.setCurrentItem(0);
                break;

            case R.id.float_tab_right:
                tabView.switchToRight();
                viewPager.setCurrentItem(1);
                break;

            case R.id.sns_join_publish_subject:
                // A logged-out user is sent to login with this activity registered as the login
                // target. A logged-in user gets the publish page only after the detail has loaded,
                // prefilled with this topic's label as its single tag.
                if (!UserSessionApi.isLoggedIn()) {
                    EventBusProxy.setLoginTarget(this);
                    ActivityNavigator.openLoginPage(this);
                } else {
                    if (labelDetail != null) {
                        MYLabel label = labelDetail.getLabel();
                        ArrayList<MYLabel> tags = new ArrayList<>();
                        tags.add(label);

                        ActivityNavigator.openLabelPublish(this, tags);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_detail_info);

        header = (CommonHeader) findViewById(R.id.commonHeader);
        header.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        header.getRightButton().setOnClickListener(this);
        // Stays hidden until TopicDetailCallback.onSuccess makes it visible.
        header.getRightButton().setVisibility(View.GONE);

        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        pageLoadingView.setContentView(findViewById(R.id.content));

        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        viewPager.setLocked(true);
        pagerAdapter = new TopicPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        toolbar = findViewById(R.id.toolbar);
        headerView = (TopicHeaderItemView) findViewById(R.id.topicHeader);

        tabView = (FloatTabView) findViewById(R.id.switch_header);
        publishButton = findViewById(R.id.sns_join_publish_subject);
        tabView.setLeftAction(R.string.nice, this);
        tabView.setRightAction(R.string.allorder2, this);

        publishButton.setOnClickListener(this);

        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            labelId = data.getQueryParameter("id");
        } else {
            labelId = intent.getStringExtra("id");
        }

        pageLoadingView.showLoading();
        // The callback holds this activity and writes labelDetail and the header views back into
        // it.
        LabelApi.request("/label/detail/", LabelDetail.class, new TopicDetailCallback(this), new ApiParam("id", labelId));
    }

    /**
     * Only a click result is reported to ShareApi, tagged "label" with this topic's id. The text
     * argument is not used.
     */
    public void onEventShare(String text, ShareApi.SharePlatfromType type, boolean isclick) {
        if (isclick) {
            ShareApi.shareToPlatform("label", labelId, type);
        }
    }

    /**
     * Does nothing before the label detail loads. The dialog offers only the platforms listed in
     * the detail and reports WeChat choices back through the two share click methods below.
     */
    public void onEventShareDialog() {
        if (labelDetail != null) {
            MYShareContent.SharePlatform[] platforms = labelDetail.getSharePlatforms();
            ShareDialog dialog = new ShareDialog(this, platforms);
            dialog.setOnWechatShareClickListener(this);
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added again on every resume so that analytics for this page carry the current label id.
        AnalyticsTracker.addPageParam(this, "label_id", labelId, mUuid);
    }

    @Override
    public void onShareToMomentsClick() {
        // Registers this activity as the share target before the share starts. Moments uses the
        // friends entry with flag true, while the chat share below uses the weixin entry with
        // false.
        EventBusProxy.setShareTarget(this);
        MYShareContent shareContent = findShareContent(MYShareContent.SharePlatform.friends);
        WeixinShareUtils.shareLabel(labelDetail.getLabel(), true, shareContent);
    }

    @Override
    public void onShareToWechatClick() {
        EventBusProxy.setShareTarget(this);
        MYShareContent shareContent = findShareContent(MYShareContent.SharePlatform.weixin);
        WeixinShareUtils.shareLabel(labelDetail.getLabel(), false, shareContent);
    }
}
