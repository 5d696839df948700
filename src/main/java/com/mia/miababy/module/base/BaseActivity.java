/*
 * Base for the app's activities: it pairs page analytics calls under a per-instance UUID, records
 * the launch channel from the intent URI, throttles taps, pins resources to a default
 * configuration and owns one progress dialog. Two static fields are shared by every instance:
 * sActiveActivityCount rises in startActivityForResult and falls in finish, while
 * mHomeActivityIsLaunch is set when HomeActivity is created and cleared when it finishes. finish
 * reads both, so closing a tracked page while the count is at or below zero and HomeActivity is
 * not running starts HomeActivity in a fresh task.
 */
package com.mia.miababy.module.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.api.WeiboShareApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.promotion.PromotionBackManager;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.module.welcome.AdActivity;
import com.mia.miababy.module.welcome.AppLinksActivity;
import com.mia.miababy.module.welcome.AppStartActivity;
import com.mia.miababy.module.welcome.GuideActivity;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

public class BaseActivity extends SwipeBackActivity {
    private static boolean mHomeActivityIsLaunch;
    private static int sActiveActivityCount = 0;
    /**
     * Activities whose finish skips the counter and the HomeActivity relaunch.
     */
    private final static Class<?>[] SkipActivity = new Class<?>[]
            {
                    AppStartActivity.class,
                    AdActivity.class,
                    HomeActivity.class,
                    GuideActivity.class,
                    AppLinksActivity.class
            };
    private MYProgressDialog mProgressDialog;
    public CommonHeader mHeader;
    public String mUuid;
    private long mLastActionDownTime;

    /**
     * Prefers the mia_channel query parameter over from: ?mia_channel=a&from=b gives a, and
     * ?from=b gives b. A non-empty channel is saved and set as the global channel, while the page
     * channel is set even when it is empty or null. This method reads mUuid, so it must run after
     * onCreate assigns it.
     */
    private void saveMiaChannelIfNeed() {
        Uri data = getIntent().getData();
        if (data != null) {
            String miaChannel = data.getQueryParameter("mia_channel");
            String from = data.getQueryParameter("from");

            String channel = !TextUtils.isEmpty(miaChannel) ? miaChannel : from;
            AnalyticsTracker.addPageParam(this, "push", data.getQueryParameter("push"), mUuid);
            if (!TextUtils.isEmpty(channel)){
                GenericPrefs.saveMiaChannel(channel);
                AnalyticsTracker.setChannel(channel);
            }
            AnalyticsTracker.setPageChannel(channel);
        }
    }

    protected boolean allowMultiTouch() {
        return false;
    }

    public void dismissProgressLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Unless allowMultiTouch is true, events whose action index is not 0 are consumed here and
        // never dispatched.
        if (allowMultiTouch() || event.getActionIndex() == 0) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // An ACTION_DOWN within 500 ms of the last accepted one is swallowed, and a
                // swallowed down does not update the time. With downs at 1000, 1300 and 1600 ms,
                // the first passes, the second is dropped (300 ms) and the third passes (600 ms
                // after 1000).
                if (allowMultiTouch() || SystemClock.elapsedRealtime() - mLastActionDownTime >= 500l) {//防止按钮重复点击
                    mLastActionDownTime = SystemClock.elapsedRealtime();
                } else {
                    return true;
                }
            }

            return super.dispatchTouchEvent(event);
        }
        return true;
    }

    @Override
    public void finish() {
        Class<?> cls = this.getClass();
        Class<?>[] cc = SkipActivity;
        for (int i = 0; i < cc.length; ++i) {
            if (cls == cc[i]) {
                if (cls == HomeActivity.class) {
                    mHomeActivityIsLaunch = false;
                }
                super.finish();
                return;
            }
        }

        // Example: a first activity that started nothing through startActivityForResult still sees
        // a count of 0, so if HomeActivity is not running it starts HomeActivity with the new-task
        // and clear-task flags before finishing.
        if (sActiveActivityCount <= 0 && !mHomeActivityIsLaunch) {
            Intent intent = new Intent();
            intent.setClass(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        sActiveActivityCount--;
        if (this.getClass() == HomeActivity.class) {
            mHomeActivityIsLaunch = false;
        }
        super.finish();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // 强制改变 fontScale 大小
        Configuration config = new Configuration();
        // Every call replaces the configuration with the Configuration defaults, which puts font
        // scale back to its default; a failing update is printed and the resources are returned
        // anyway.
        config.setToDefaults();
        try {
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resources;
    }

    public void initTitleBar() {
        // Requires a content view that contains R.id.commonHeader; without it the header is null
        // and the next line throws.
        mHeader = (CommonHeader) findViewById(R.id.commonHeader);
        mHeader.getLeftButton().setOnClickListener(new FinishClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pending Weibo SSO handler gets the result once and is then cleared, so later results
        // are not forwarded to it.
        if (WeiboShareApi.ssoHandler != null) {
            WeiboShareApi.ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            WeiboShareApi.ssoHandler = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Push origin is read from the from_push_analytics extra and defaults to false; it is set
        // before the page starts, which records the launch of a new session.
        AnalyticsTracker.setLaunchFromPush(getIntent().getBooleanExtra("from_push_analytics", false));
        try {
            // A fresh UUID per instance ties this first-resume event to the later onResume and
            // onPause events; it must be set before saveMiaChannelIfNeed reads it.
            mUuid = UUID.randomUUID().toString();
            AnalyticsTracker.onResume(this, true, mUuid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.getClass() == HomeActivity.class) {
            mHomeActivityIsLaunch = true;
        }
        saveMiaChannelIfNeed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusProxy.unregisterTarget(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        saveMiaChannelIfNeed();
        // Runs the channel capture again and, when the from_login_success extra is true,
        // dispatches the login event.
        if (intent.getBooleanExtra("from_login_success", false)) {
            EventBusProxy.dispatchLogin();
        }
    }

    @Override
    protected void onPause() {
        // Failures from super or the trackers are printed rather than thrown; if super throws, the
        // tracker calls after it are skipped.
        try {
            super.onPause();
            AnalyticsTracker.onPause(this, mUuid);
            MobclickAgent.onPause(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        StatusBarUtil.applyStatusBar(this);

        PromotionBackManager.show(this);
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            AnalyticsTracker.onResume(this, false, mUuid);
            MobclickAgent.onResume(this);

            PromotionBackManager.refresh(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int preferredStatusBarBackgroundColor() {
        return 1000;
    }

    public int preferredStatusBarStyle() {
        return 0;
    }

    public void showProgressLoading() {
        showProgressLoading(true);
    }

    public void showProgressLoading(int resid) {
        showProgressLoading(getString(resid));
    }

    public void showProgressLoading(String message) {
        showProgressLoading(message, true);
    }

    /**
     * Every overload ends here, and cancelable defaults to true. Any showing dialog is dismissed
     * and replaced by a new one, and a null message leaves the message unset.
     */
    public void showProgressLoading(String message, boolean cancelable) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new MYProgressDialog(this);
        mProgressDialog.setCancelable(cancelable);
        if (message != null) {
            mProgressDialog.setMessage(message);
        }
        mProgressDialog.show();
    }

    public void showProgressLoading(boolean cancel) {
        showProgressLoading(null, cancel);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Counts launches for the HomeActivity check in finish, which decrements this count.
        sActiveActivityCount++;
        super.startActivityForResult(intent, requestCode);
    }

    public boolean translucentStatusBar() {
        return false;
    }
}
