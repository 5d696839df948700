/*
 * Counts down in hours, minutes and seconds, with an optional tenths digit, in three digit
 * TextViews and two separator TextViews inflated from one layout. The three-argument constructor
 * reads the GrouponCountDownView styleable to style the digits and separators. start records a
 * base time on the SystemClock.elapsedRealtime clock and a duration, then posts tickRunnable on
 * the view's Handler. refreshTime redraws from the time elapsed since that base and reposts every
 * 100 ms until the time runs out, then calls countDownFinishListener. Because refreshTime reads
 * the clock instead of counting ticks, a stopTicking/startTicking pause does not skew the value
 * shown.
 */
package com.mia.miababy.module.groupon.detail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.utils.DateTimeUtils;

public class GrouponCountDownView extends LinearLayout {

    /**
     * Handler() binds to the looper of the thread that builds the view, normally the UI thread, so
     * queued ticks may touch the TextViews.
     */
    Handler handler = new Handler();
    /**
     * -1 means not started; refreshTime draws nothing while it holds, so calling startTicking
     * before start shows no time.
     */
    long baseTime = -1;
    /**
     * Full duration in milliseconds; the remaining time is totalMillis minus the time elapsed
     * since baseTime.
     */
    long totalMillis;
    /**
     * When true, the seconds field gets a tenths digit, e.g. "05.7".
     */
    boolean showMillisecond = true;
    private TextView separator1View;
    private TextView separator2View;

    public GrouponCountDownView(Context context) {
        this(context, null);
    }

    public GrouponCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrouponCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        inflate(getContext(), R.layout.groupon_count_down, this);
        hourView = (TextView) this.findViewById(R.id.hour);
        minuteView = (TextView) this.findViewById(R.id.minute);
        secondView = (TextView) this.findViewById(R.id.second);
        separator1View = (TextView) this.findViewById(R.id.separator1);
        separator2View = (TextView) this.findViewById(R.id.separator2);

        // The -1 sentinels for background and min width mean "not set" and are checked after the
        // loop. Padding starts at 10 px on every side and is applied even when no padding
        // attribute is given.
        int backgroundResource = -1;
        int textStyle = -1;
        int minWidth = -1;
        int paddingLeft = 10, paddingRight = 10, paddingTop = 10, paddingBottom = 10;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.mia.miababy.exp.R.styleable.GrouponCountDownView);
        // case labels are indices into the GrouponCountDownView styleable
        for (int i = 0, indexCount = typedArray.getIndexCount(); i < indexCount; i++) {
            // getIndex yields only attributes actually set, so any index not present keeps its
            // default from above.
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 0:
                    // Read in pixels, with a default of 12sp converted to px, and set with
                    // COMPLEX_UNIT_PX so the size is not scaled a second time.
                    int numTextSize = typedArray.getDimensionPixelOffset(attr, DensityUtil.spToPx(12));
                    hourView.setTextSize(TypedValue.COMPLEX_UNIT_PX, numTextSize);
                    minuteView.setTextSize(TypedValue.COMPLEX_UNIT_PX, numTextSize);
                    secondView.setTextSize(TypedValue.COMPLEX_UNIT_PX, numTextSize);
                    break;
                case 3:
                    backgroundResource = typedArray.getResourceId(attr, -1);
                    break;
                case 2:
                    ColorStateList colorStateList = typedArray.getColorStateList(attr);
                    hourView.setTextColor(colorStateList);
                    minuteView.setTextColor(colorStateList);
                    secondView.setTextColor(colorStateList);
                    break;
                case 8:
                    minWidth = typedArray.getDimensionPixelOffset(attr, DensityUtil.dpToPx(35));
                    break;
                case 4:
                    paddingLeft = typedArray.getDimensionPixelOffset(attr, 10);
                    break;
                case 5:
                    paddingRight = typedArray.getDimensionPixelOffset(attr, 10);
                    break;
                case 6:
                    paddingTop = typedArray.getDimensionPixelOffset(attr, 10);
                    break;
                case 7:
                    paddingBottom = typedArray.getDimensionPixelOffset(attr, 10);
                    break;
                case 1:
                    textStyle = typedArray.getInt(attr, -1);
                    break;
                case 9:
                    String text = typedArray.getString(attr);
                    // Both separators share one text, size, colour and padding.
                    separator1View.setText(text);
                    separator2View.setText(text);
                    break;
                case 10:
                    ColorStateList separatorColorStateList = typedArray.getColorStateList(attr);
                    separator1View.setTextColor(separatorColorStateList);
                    separator2View.setTextColor(separatorColorStateList);
                    break;
                case 11:
                    int separatorMumTextSize = typedArray.getDimensionPixelOffset(attr, DensityUtil.spToPx(12));
                    separator1View.setTextSize(TypedValue.COMPLEX_UNIT_PX, separatorMumTextSize);
                    separator2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, separatorMumTextSize);
                    break;
                case 12:
                    int separatorPadding = typedArray.getDimensionPixelOffset(attr, 10);
                    // Only horizontal padding is set on the separators; top and bottom stay 0.
                    separator1View.setPadding(separatorPadding, 0, separatorPadding, 0);
                    separator2View.setPadding(separatorPadding, 0, separatorPadding, 0);
                    break;
            }
        }
        // recycle must come after every read from typedArray.
        typedArray.recycle();

        // Skipped when no resource was given, so the backgrounds from the layout stay in place.
        if (backgroundResource != -1) {
            hourView.setBackgroundResource(backgroundResource);
            minuteView.setBackgroundResource(backgroundResource);
            secondView.setBackgroundResource(backgroundResource);
        }

        hourView.setTypeface(null, textStyle);
        minuteView.setTypeface(null, textStyle);
        secondView.setTypeface(null, textStyle);

        if (minWidth != -1) {
            hourView.setMinWidth(minWidth);
            minuteView.setMinWidth(minWidth);
            secondView.setMinWidth(minWidth);
        }
        hourView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        minuteView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        secondView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    TextView hourView;
    TextView minuteView;
    TextView secondView;

    /**
     * Pads 0 to 9 with a leading zero: 7 gives "07" and 12 gives "12". The callers clamp negative
     * values to 0 before calling it.
     */
    static String formatTwoDigits(int d) {
        return d > 9 ? String.valueOf(d) : ("0" + d);
    }

    // Shows the remaining time and schedules the next tick until the count down ends
    static void refreshTime(GrouponCountDownView view) {
        int zero = 0;
        if (view.baseTime != -1) {
            // Example: totalMillis 90000 with 500 ms elapsed gives 89500. The value goes negative
            // once the time has passed, which leads to the finish branch.
            long remainMillis = view.totalMillis - (SystemClock.elapsedRealtime() - view.baseTime);
            MYRemainTime time = DateTimeUtils.toRemainTime(remainMillis);
            // Negative fields are clamped to 0, so an overdue count shows 00.
            view.hourView.setText(formatTwoDigits(time.hour > 0 ? time.hour : 0));
            view.minuteView.setText(formatTwoDigits(time.minute > 0 ? time.minute : 0));
            // Dividing msec by 100 gives the tenths digit: 730 ms shows as 7.
            view.secondView.setText(formatTwoDigits(time.second > 0 ? time.second : 0)
                    + (view.showMillisecond ? "." + (time.msec > 0 ? time.msec : zero) / 100 : ""));
            // The 100 ms repost keeps the tenths digit current. No tick is queued in the finish
            // branch, so the count stops there.
            if (remainMillis > 0) {
                view.handler.postDelayed(view.tickRunnable, 100);
            } else {
                view.handler.removeCallbacks(view.tickRunnable);
                if (view.countDownFinishListener != null) {
                    view.countDownFinishListener.onCountDownFinished();
                }
            }
        }
    }

    /**
     * stopTicking removes this runnable by identity, so every post must use this same instance.
     */
    Runnable tickRunnable = new CountDownTask(this);

    public final void startTicking() {
        // Leaves baseTime and totalMillis unchanged, so the count resumes at the real remaining
        // time.
        handler.postDelayed(this.tickRunnable, 0);
    }

    /**
     * startTime must come from SystemClock.elapsedRealtime(), because refreshTime subtracts it
     * from that clock. For example, remainingSecond 3600 becomes a totalMillis of 3,600,000.
     */
    public final void start(long startTime, long remainingSecond) {
        this.baseTime = startTime;
        this.totalMillis = remainingSecond * 1000;
        handler.postDelayed(this.tickRunnable, 0);
    }

    public final void stopTicking() {
        handler.removeCallbacks(this.tickRunnable);
    }


    /**
     * When null, the end of the count notifies no one.
     */
    CountDownFinishListener countDownFinishListener;

    public void setCountDownFinishListener(CountDownFinishListener countDownFinishListener) {
        this.countDownFinishListener = countDownFinishListener;
    }

    public void setShowMillisecond(boolean showMillisecond) {
        this.showMillisecond = showMillisecond;
    }
}
