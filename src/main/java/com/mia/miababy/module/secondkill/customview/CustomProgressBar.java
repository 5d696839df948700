package com.mia.miababy.module.secondkill.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mia.miababy.model.SecondKillSalePercentInfo;

/**
 * The flash-sale list's sold-percent bar: a horizontal bar with its text over it, animated up to
 * the sold percent.
 */
public class CustomProgressBar extends FrameLayout {

    TextProgressBar progressView;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new TextProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressView.setMax(100);
        addView(progressView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * salePercent is a fraction: 0.376 animates the bar from 0 to 37. Null leaves the bar as it is.
     */
    public void setData(SecondKillSalePercentInfo info) {
        if (info == null) {
            return;
        }
        progressView.setText(info.progressText);
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) (info.salePercent * 100.0F));
        animator.setDuration(500);
        animator.addUpdateListener(new ProgressAnimatorListener(this));
        animator.start();
    }
}
