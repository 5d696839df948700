/*
 * Main second-kill screen: one tab per time line, with each tab a SecondKillListFragment in a
 * ViewPager. loadTimeLine requests the time lines, and TabLoadCallback fills timeLines,
 * shareContent and seckillRule on this activity. The callback also rebuilds the pager and tabs,
 * and schedules the handler's message 0, which calls loadTimeLine again. The time lines are also
 * reloaded on a new intent, on error retry and on a SecondKillTimeUpEvent, while a
 * SecondKillReminderSetEvent opens filterMenu. onDestroy undoes the EventBus registration made in
 * onCreate and drops any pending refresh message.
 */
package com.mia.miababy.module.secondkill.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.SecondKillReminderHelper;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dto.SecondKillTabDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.SecondKillTimeLineInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.secondkill.customview.PopupActionListener;
import com.mia.miababy.module.secondkill.customview.SecondKillPopupWindow;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.SecondKillReminderSetEvent;
import com.mia.miababy.utils.SecondKillTimeUpEvent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@PageTrack
@SwipeBackDisabled
public class SecondKillListActivity extends BaseActivity implements Handler.Callback, TabLayout.OnTabSelectedListener, PopupActionListener, ShareDialog.OnWechatShareClickListener {
     ViewPager viewPager;
     SecondKillPagerAdapter pagerAdapter;
     TabLayout tabLayout;

     CommonHeader header;
     PageLoadingView loadingView;

     /**
      * Opened by MoreMenuClickListener; it is created with this activity as its
      * PopupActionListener, so its actions land in onShare and onRule.
      */
     SecondKillPopupWindow moreMenu;
     /**
      * Null until the first successful time-line load; TabLoadCallback and SecondKillPagerAdapter
      * both read it, to decide error handling and the page count.
      */
     ArrayList<SecondKillTimeLineInfo> timeLines;
     private String promotionId;
     /**
      * Item id from the intent, handed to every tab fragment as its item_id request parameter.
      */
     String topItemId;
     MYShareContent shareContent;
     String seckillRule;
     /**
      * The callback is this activity, so every message it delivers reloads the time lines;
      * TabLoadCallback uses message 0 for the timed refresh.
      */
     Handler handler = new Handler(this);
    /**
     * Has no action listener; it is shown under the header's right button when a reminder is set
     * from a list row.
     */
    private SecondKillPopupWindow filterMenu;

    /**
     * The selected tab's title is drawn bold at size 17 and the others plain at 14; a tab without
     * a custom view is skipped. The title view is stored as the custom view's tag.
     */
    static void setTabSelected(View customView, boolean selected) {
        if (customView != null) {
            TextView textView = (TextView) customView.findViewById(R.id.second_kill_tablayout_title);
            customView.setTag(textView);
            if (selected) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextSize(17);
            } else {
                textView.setTextSize(14);
                textView.setTypeface(null);
            }
        }
    }

    /**
     * The promotion id from the intent is sent only when it is non-empty, so without one the
     * request carries no parameters.
     */
    private void loadTimeLine() {
        if(loadingView != null){
            loadingView.showLoading();
        }
        String promotion_id = promotionId;
        TabLoadCallback callback = new TabLoadCallback(SecondKillListActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(promotion_id)) {
            params.put("promotion_id", promotion_id);
        }
        SecondKillReminderHelper.requestWithParams("/seckill/getTimeLine/", SecondKillTabDto.class, callback, params);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.parseIntent(getIntent());
        setContentView(R.layout.second_kill_main_view);
        loadingView = (PageLoadingView) findViewById(R.id.page_view);
        header = (CommonHeader) findViewById(R.id.commonHeader);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        loadingView.setContentView(viewPager);
        loadingView.subscribeRefreshEvent(this);
        moreMenu = new SecondKillPopupWindow(this, 0, this);
        filterMenu = new SecondKillPopupWindow(this, 1, null);
        this.initTitleBar();

        pagerAdapter = new SecondKillPagerAdapter(this,viewPager,getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
        loadTimeLine();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending timed refresh, so loadTimeLine is not called after the activity is gone.
        handler.removeMessages(0);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
        loadTimeLine();
    }

    @Override
    protected void onPause() {
        super.onPause();
        filterMenu.dismiss();
        moreMenu.dismiss();
    }

    @Override
    public void initTitleBar() {
        header.getCenterContainer().removeAllViews();
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.second_kill_list_title);
        header.getCenterContainer().addView(imageView);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        int padding = DensityUtil.dipToPx(14.0F);
        header.getRightContainer().setPadding(0, 0, padding, 0);
        header.getRightButton().setBackgroundResource(R.drawable.secondkill_list_title_bar_more_icon);
        // The right button opens moreMenu; TabLoadCallback later shows or hides the whole right
        // container.
        header.getRightButton().setOnClickListener(new MoreMenuClickListener(this));
    }

    /**
     * A deep-link URI wins: top_item_id and promotion_id come from its query. Otherwise the
     * item_id and promotion_id extras are used. A value missing from the chosen source becomes
     * null.
     */
    private void parseIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            topItemId = data.getQueryParameter("top_item_id");
            promotionId = data.getQueryParameter("promotion_id");
        } else {
            topItemId = intent.getStringExtra("item_id");
            promotionId = intent.getStringExtra("promotion_id");
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing false jumps straight to the page without the scroll animation.
        viewPager.setCurrentItem(tab.getPosition(), false);
        setTabSelected(tab.getCustomView(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setTabSelected(tab.getCustomView(), false);
    }

    @Override
    public void onShare() {
        // Without share data from the time-line response, nothing happens; the dialog lists only
        // the weixin and friends platforms.
        if(shareContent != null){
            ArrayList<MYShareContent.SharePlatform> sharePlatforms = new ArrayList<>();
            sharePlatforms.add(MYShareContent.SharePlatform.weixin);
            sharePlatforms.add(MYShareContent.SharePlatform.friends);
            MYShareContent.SharePlatform[] platformsArray = sharePlatforms.toArray(new MYShareContent.SharePlatform[0]);
            final ShareDialog shareDialog = new ShareDialog(this, platformsArray);
            shareDialog.setOnWechatShareClickListener(this);
            shareDialog.show();
        }
    }

    @Override
    public void onRule() {
        // The rule link comes from the time-line response and is opened only when it is present.
        if (!TextUtils.isEmpty(seckillRule)) {
            ActivityNavigator.openUrlOrScheme(this, seckillRule);
        }
    }

    /**
     * Any message reloads the time lines; returning true marks it as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        loadTimeLine();
        return true;
    }

    public void onEventErrorRefresh() {
        loadTimeLine();
    }

    @Override
    public void onShareToWechatClick() {
        // false is for the chat share; onShareToMomentsClick passes true for moments.
        WeixinShareUtils.shareContentToPlatform(shareContent, false);
    }

    @Override
    public void onShareToMomentsClick() {
        WeixinShareUtils.shareContentToPlatform(shareContent, true);
    }

    @Subscribe
    public void timeUpRefresh(SecondKillTimeUpEvent event) {
        loadTimeLine();
    }

    /**
     * SecondKillItemButton posts this after saving a reminder outside the reminder list page.
     */
    @Subscribe
    public void itemReminderSet(SecondKillReminderSetEvent event) {
        filterMenu.show(header.getRightButton());
    }
}
