/*
 * Tappable banner above a headline list that shows either how many items a refresh brought or an
 * error message. Tapping it asks its HeadLineRefreshable to refresh. setUpdateNum decides both the
 * text and whether taps are accepted, then schedules clearTask to run 150ms later.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public class HeadLineRefreshTitleView extends FrameLayout implements View.OnClickListener {
    Runnable dismissTask = new HideTitleRunnable(this);

    private Runnable clearTask = new ShowTitleRunnable(this);

    /**
     * Set only by setUpdateNum: true for a positive count, and taps are ignored while it is true.
     */
    private boolean refreshing;

    private TextView label;

    private HeadLineRefreshable refreshListener;

    public HeadLineRefreshTitleView(Context context) {
        super(context);
    }

    public HeadLineRefreshTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(this);
        this.setBackgroundResource(R.color.headline_title_bg);
        this.label = new TextView(getContext());
        this.label.setTextSize(13);
        this.label.setTextColor(0xFFFA4B9B);
        this.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing until a listener is set, or while refreshing is true.
        if(!refreshing && refreshListener != null){
            refreshListener.refresh();
        }
    }

    public void setRefreshHeadlineListListener(HeadLineRefreshable listener){
        this.refreshListener = listener;
    }

    /**
     * For num 5 the label formats refreshTitle_update with 5 and taps are blocked. For 0 or less
     * it shows refreshTitle_error and taps work.
     */
    public void setUpdateNum(int num) {
        refreshing = num > 0;

        if (refreshing) {
            this.label.setText(this.getResources().getString(R.string.refreshTitle_update, num));
        } else {
            this.label.setText(R.string.refreshTitle_error);
        }
        this.postDelayed(this.clearTask, 150);
    }
}
