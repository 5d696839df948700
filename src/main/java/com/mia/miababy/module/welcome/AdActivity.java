/*
 * Shows a full-screen ad with a countdown and then sends the user home. The countdown is split
 * between AdActivity and AdCountDownTimer. The activity rebuilds the timer on each resume from the
 * time still left, and cancels it on each pause while adding up the visible time in elapsedTime.
 * The timer writes each tick into countdownText and calls closeAd when it runs out. Tapping the
 * image opens home and the ad's url, and tapping the countdown closes the ad at once.
 */
package com.mia.miababy.module.welcome;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.AdPagesModel;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.ChannelUtils;
import com.mia.miababy.utils.analytics.EventTracker;

@SwipeBackDisabled
public class AdActivity extends BaseActivity implements View.OnClickListener {

    private AdPagesModel adModel;
    private SimpleDraweeView adImageView;
    private LinearLayout countdownContainer;
    /**
     * Package-private so AdCountDownTimer can write the remaining seconds into it on every tick.
     */
    TextView countdownText;
    /**
     * Replaced on every onResume; onPause and onClick cancel the current one, so a new one must
     * exist before either runs.
     */
    private AdCountDownTimer countDownTimer;
    private long resumeTime;
    /**
     * Total milliseconds the ad has been on screen across earlier resume–pause spans; it is
     * subtracted from the full duration so a pause does not restart the countdown.
     */
    private long elapsedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        // May be null when the extra is missing; every later use checks for null and falls back to
        // defaults.
        this.adModel = (AdPagesModel) this.getIntent().getSerializableExtra("data");
        ImageView logoView = (ImageView) findViewById(R.id.mia_logo);
        int logoRes = ChannelUtils.getSplashBottomRes(this);
        // A result of 0 means no channel-specific logo, so the layout's own image stays.
        if (logoRes != 0) {
            logoView.setImageResource(logoRes);
        }
        this.adImageView = (SimpleDraweeView) this.findViewById(R.id.ad_imageviw);
        this.countdownText = (TextView) this.findViewById(R.id.countdownTextView);
        this.countdownContainer = (LinearLayout) this.findViewById(R.id.countdownContainer);
        this.adImageView.setOnClickListener(this);
        this.countdownContainer.setOnClickListener(this);
        if (adModel != null && adModel.show_img != null) {
            ImageLoader.display(adModel.show_img.adPic, this.adImageView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        countDownTimer.cancel();
        // Adds only the span since the last resume: resumed at t=10000 and paused at t=11200 adds
        // 1200 ms.
        elapsedTime += System.currentTimeMillis() - resumeTime;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();

        long millisInFuture;
        // A show_time of 0 or no model falls back to a 3-second ad; show_time is in seconds and is
        // scaled to milliseconds.
        if (adModel != null && adModel.show_time != 0) {
            millisInFuture = adModel.show_time * 1000L;
        } else {
            millisInFuture = 3000L;
        }

        // Continuing the example: show_time 5 gives 5000 ms, minus 1200 elapsed, so a 3800 ms
        // timer.
        countDownTimer = new AdCountDownTimer(this, millisInFuture - elapsedTime);
        // Shows the label at once, before the first tick arrives: ceil(3800 / 1000) = 4.
        countdownText.setText(String.valueOf((int) Math.ceil((millisInFuture - elapsedTime) / 1000f)));
        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_imageviw:
                // Cancelled first so onFinish cannot call closeAd while this path is already
                // leaving.
                countDownTimer.cancel();
                ActivityNavigator.openHome(this);
                // An empty or missing url only leads home, and no click event is tracked.
                if (adModel != null && !TextUtils.isEmpty(adModel.url)) {
                    EventTracker.onEventAdPageClick(adModel.url);
                    ActivityNavigator.openUrlOrScheme(this, adModel.url);
                }
                finish();
                break;
            case R.id.countdownContainer:
                countDownTimer.cancel();
                closeAd();
                break;
        }
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Shared by the countdown tap and by AdCountDownTimer.onFinish; opens home with a fade instead
     * of the default transition and removes the ad from the back stack.
     */
    final void closeAd() {
        ActivityNavigator.openHome(AdActivity.this);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }
}
