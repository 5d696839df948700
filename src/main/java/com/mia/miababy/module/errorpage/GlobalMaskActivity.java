/*
 * Shows a blocking wait screen with an optional alert message, counting down before a leave button
 * appears. onCreate reads the length from the online config, binds the views and creates a Timer.
 * onResume swaps it for a fresh Timer that schedules CountdownTask every 100 ms, and
 * CountdownHandler updates the shared fields until the time runs out. Back press is ignored and
 * the header's left button is hidden.
 */
package com.mia.miababy.module.errorpage;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.preferences.OnlineConfigPrefs;

import java.text.DecimalFormat;
import java.util.Timer;

@SwipeBackDisabled
public class GlobalMaskActivity extends BaseActivity {
    /**
     * These fields are package-private so CountdownHandler, in the same package, can read and
     * update them.
     */
    TextView waitingTimeView;
    RelativeLayout countdownLayout;
    Timer timer;
    TextView leaveButton;
    double remainingSeconds;
    DecimalFormat timeFormat;
    /**
     * Default length in seconds; onCreate replaces it with a positive limitFlowTime from the
     * online config.
     */
    private double countdownSeconds = 20;

    Handler countdownHandler = new CountdownHandler(this);

    public GlobalMaskActivity() {
        this.remainingSeconds = this.countdownSeconds;
        // The "0.0" pattern formats the remaining time with exactly one decimal.
        this.timeFormat = new DecimalFormat("0.0");
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if (this.mHeader != null) {
            this.mHeader.getTitleTextView().setText(getString(R.string.errorpage_waiting_title));
            this.mHeader.getLeftButton().setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_globalmask);

        // The optional "alert" extra replaces the layout's message text only when non-empty.
        String alert = getIntent().getStringExtra("alert");
        if (!TextUtils.isEmpty(alert)) {
            TextView messageTextView = (TextView) findViewById(R.id.msg_textView);
            messageTextView.setText(alert);
        }
        this.initTitleBar();

        long limitFlowTime = OnlineConfigPrefs.getOnlineConfig().limitFlowTime;
        // Zero or a negative value keeps the 20-second default.
        if (limitFlowTime > 0) {
            countdownSeconds = limitFlowTime;
            remainingSeconds = countdownSeconds;
        }
        this.leaveButton = (TextView) findViewById(R.id.leave_activity);
        this.leaveButton.setOnClickListener(new LeaveClickListener(this));
        // Hidden until CountdownHandler finds the time used up.
        this.leaveButton.setVisibility(View.GONE);

        this.countdownLayout = (RelativeLayout) findViewById(R.id.countdown_relativeLayout);
        this.waitingTimeView = (TextView) findViewById(R.id.waiting_time_textView);
        // A non-null timer is what lets onResume start the count; once the count ends the handler
        // sets it to null, so later resumes don't restart it.
        this.timer = new Timer();

    }

    @Override
    protected void onDestroy() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.timer != null) {
            // The old timer is cancelled before it is replaced, and remainingSeconds is not reset,
            // so after a pause the count continues from where it stopped.
            this.timer.cancel();
            this.timer = new Timer();
            this.timer.schedule(new CountdownTask(this), 0, 100);
        }
    }
}
