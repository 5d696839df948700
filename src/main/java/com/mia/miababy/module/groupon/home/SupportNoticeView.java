/*
 * Notice strip that cycles through a list, showing each notice's icon and text with a fade-in and
 * hiding it with a fade-out. The cycle runs on the view's own Handler. showNextNotice posts
 * fadeOutRunnable after intervalMs, and fadeOutNotice starts the fade-out and posts
 * showNextRunnable a second later. startRotation replaces the list, stopRotation removes both
 * pending posts, and refreshNotice shows the next entry straight away. The view starts GONE and
 * becomes visible only once a notice is shown.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponNoticeInfo;

import java.util.ArrayList;

public class SupportNoticeView extends LinearLayout{

    private SimpleDraweeView userHeader;
    private TextView noticeText;
    private AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;
    /**
     * Grows by one for each notice shown and is taken modulo the list size, so the cycle wraps;
     * with 3 notices it shows indices 0, 1, 2, 0, and so on.
     */
    private int currentIndex = 0;
    /**
     * How long each notice stays before its fade-out is posted: 6 seconds until startRotation
     * supplies another value.
     */
    private int intervalMs = 1000 * 6;
    Handler handler = new Handler();
    private ArrayList<GrouponNoticeInfo> notices = new ArrayList<GrouponNoticeInfo>();
    Runnable showNextRunnable = new SupportNoticeNextRunnable(this);
    private SupportNoticeFadeOutRunnable fadeOutRunnable = new SupportNoticeFadeOutRunnable(this);

    public SupportNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SupportNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SupportNoticeView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        this.setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.groupon_order_message, this);
        this.userHeader = (SimpleDraweeView) findViewById(R.id.user_header);
        this.noticeText = (TextView) findViewById(R.id.noticeText);

        this.setVisibility(View.GONE);
        this.fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        this.fadeInAnimation.setDuration(300);
        this.fadeOutAnimation = new AlphaAnimation(1.0f, 0f);
        this.fadeOutAnimation.setDuration(300);
        // The end of the fade-out is handled by NoticeAnimationListener, which is given this view.
        this.fadeOutAnimation.setAnimationListener(new NoticeAnimationListener(this));
    }

    /**
     * Copies list into the view's own list, so later changes to the caller's list do not affect
     * the rotation. currentIndex is not reset, so a new list continues from the old count modulo
     * its size.
     */
    public final void startRotation(int intervalMs, ArrayList<GrouponNoticeInfo> list) {
        this.intervalMs = intervalMs;
        this.notices.clear();
        this.notices.addAll(list);
        this.showNextNotice();
    }

    /**
     * Used on resume after stopRotation has cleared the pending posts, so the cycle restarts at
     * once instead of waiting a full interval.
     */
    public final void refreshNotice() {
        this.showNextNotice();
    }

    final void showNextNotice() {
        // An empty list shows and schedules nothing, which ends the cycle.
        if(!this.notices.isEmpty()) {
            int index = this.currentIndex % this.notices.size();
            this.currentIndex += 1;
            // Cancels any running fade before the fade-in so the two animations do not overlap.
            this.clearAnimation();
            GrouponNoticeInfo info = this.notices.get(index);
            ImageLoader.displayImage(info.icon, this.userHeader);
            this.noticeText.setText(info.notice);
            this.setTag(info.son_id);
            this.setVisibility(View.VISIBLE);
            this.startAnimation(this.fadeInAnimation);
            handler.postDelayed(fadeOutRunnable, intervalMs);
        }
    }

    // Fades out the current notice and schedules the next step a second later.
    final void fadeOutNotice() {
        this.clearAnimation();
        this.startAnimation(this.fadeOutAnimation);
        handler.postDelayed(showNextRunnable, 1000);
    }

    public final void stopRotation() {
        // Both runnables are removed because the cycle may be waiting on either step; an animation
        // already running is left to finish.
        handler.removeCallbacks(showNextRunnable);
        handler.removeCallbacks(fadeOutRunnable);
    }
}
