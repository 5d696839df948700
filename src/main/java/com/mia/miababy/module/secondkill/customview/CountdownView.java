package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * hh:mm:ss countdown ticking once a second through CountdownViewTimer; at the end it shows
 * 00:00:00 and tells the finish listener.
 */
public class CountdownView extends TextView {

    OnCountdownFinishListener finishListener;
    private CountdownViewTimer timer;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateRemainingTime(0);
    }

    /**
     * Counts down from millis, replacing a countdown already running. Zero or less ends at once.
     */
    public void start(long millis) {
        stop();
        updateRemainingTime(millis);
        timer = new CountdownViewTimer(this, millis, 1000);
        timer.start();
    }

    public void setTime(long millis) {
        start(millis);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setTimeTextColor(int color) {
        setTextColor(color);
    }

    public void setOnCountdownEndListener(OnCountdownFinishListener listener) {
        this.finishListener = listener;
    }

    final void onCountdownEnd() {
        timer = null;
        updateRemainingTime(0);
    }

    final void updateRemainingTime(long millis) {
        long seconds = millis > 0 ? (millis + 999) / 1000 : 0;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
