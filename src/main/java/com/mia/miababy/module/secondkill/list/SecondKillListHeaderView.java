/*
 * Header row of the seckill list: it shows a started or not-started tip, counts down to a stored
 * end time and offers a rule link. Because the layout is inflated into the view itself,
 * getmHeaderView returns this same view, which the adapter tags and casts back. The first setData
 * hands the view once to its HeaderAttachListener so the owner can stop the countdown later. When
 * the countdown ends, it posts a SecondKillTimeUpEvent on the default EventBus and stops.
 */
package com.mia.miababy.module.secondkill.list;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.SecondKillListHeaderInfo;
import com.mia.miababy.module.secondkill.customview.CountdownView;
import com.mia.miababy.module.secondkill.customview.OnCountdownFinishListener;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.SecondKillTimeUpEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * 秒杀列表头部View
 */
public final class SecondKillListHeaderView extends RelativeLayout implements View.OnClickListener, OnCountdownFinishListener {

    private Context context;

    private View headerView;

    private TextView ruleUrlView, tipsView;
    private CountdownView countdownView;
    private String ruleUrl;

    /**
     * Ensures the listener is called once per header instance, however often setData runs.
     */
    private boolean headerAttached;
    private HeaderAttachListener listener;

    public SecondKillListHeaderView(Context context, HeaderAttachListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        headerView = LayoutInflater.from(context).inflate(R.layout.second_kill_list_header_view, this);
        countdownView = (CountdownView) findViewById(R.id.countdown_view);
        countdownView.setOnCountdownEndListener(this);
        tipsView = (TextView) findViewById(R.id.countdowntips);
        ruleUrlView = (TextView) findViewById(R.id.kid_clothes_rule_url_textView);
        ruleUrlView.setOnClickListener(this);
    }

    public void refreshCountdown() {
        if (countdownView != null) {
            countdownView.stop();
        }
    }

    @Override
    public void onCountdownFinish() {
        // When the countdown ends, a new SecondKillTimeUpEvent is posted on the default EventBus and the countdown is
        // stopped.
        EventBus.getDefault().post(new SecondKillTimeUpEvent());
        refreshCountdown();
    }

    public View getmHeaderView() {
        return headerView;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.openUrl(context, ruleUrl);
    }

    public void setData(SecondKillListHeaderInfo headerInfo) {

        // Any value other than 1 shows the end tip.
        if (headerInfo.isSeckilling == 1) {
            tipsView.setText(context.getResources().getString(R.string.second_kill_list_header_tip_start));
        } else {
            tipsView.setText(context.getResources().getString(R.string.second_kill_list_header_tip_end));
        }

        // Converts the absolute end time back to milliseconds left; for example, an end of
        // 5,090,000 at clock 5,030,000 starts 60,000 ms, and an end already passed gives zero or
        // less.
        long countDownTime = headerInfo.endCountDownTime - SystemClock.elapsedRealtime();
        countdownView.start(countDownTime);

        if(!headerAttached){
            headerAttached = true;
            listener.onHeaderAttached(this);
        }

        // An empty URL hides the link but keeps the previous ruleUrl, which the hidden view cannot
        // open.
        if (!TextUtils.isEmpty(headerInfo.ruleUrl)) {
            ruleUrlView.setVisibility(View.VISIBLE);
            ruleUrl = headerInfo.ruleUrl;
        } else {
            ruleUrlView.setVisibility(View.GONE);
        }
    }
}
