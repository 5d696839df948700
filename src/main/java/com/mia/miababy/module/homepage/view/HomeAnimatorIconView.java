/*
 * Pair of icons that move together. Hiding slides each icon up by its own height, and showing
 * returns it to offset 0; each move is a 300 ms animation starting from the icon's current offset.
 * toggle uses the up icon's offset to choose the direction, setManualAnimator takes the direction
 * as a parameter, and showOncePerDay shows the icons only on its first call of a calendar day.
 */
package com.mia.miababy.module.homepage.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mia.miababy.exp.R;

public class HomeAnimatorIconView extends FrameLayout {
    private ImageView downIcon;
    private ImageView upIcon;
    /**
     * Static, so the once-per-day limit is shared by every instance in the process; its starting
     * value of 0 is never today, so the first call always shows the icons.
     */
    private static long lastShowTime;

    public HomeAnimatorIconView(Context context) {
        this(context, null);
    }

    public HomeAnimatorIconView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HomeAnimatorIconView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflate(context, R.layout.home_ainmator_icon_view, this);
        this.upIcon = (ImageView) findViewById(R.id.home_up_icon);
        this.downIcon = (ImageView) findViewById(R.id.home_down_icon);
    }

    private void hideIcons() {
        // Starting from the current offset lets a reversal in mid-animation continue from where
        // the icon is instead of jumping.
        ObjectAnimator.ofFloat(this.upIcon, "translationY", new float[]{this.upIcon.getTranslationY(), (float) (-this.upIcon.getHeight())}).setDuration(300L).start();
        ObjectAnimator.ofFloat(this.downIcon, "translationY", new float[]{this.downIcon.getTranslationY(), (float) (-this.downIcon.getHeight())}).setDuration(300L).start();
    }

    private void showIcons() {
        ObjectAnimator.ofFloat(this.downIcon, "translationY", new float[]{this.downIcon.getTranslationY(), 0.0F}).setDuration(300L).start();
        ObjectAnimator.ofFloat(this.upIcon, "translationY", new float[]{this.upIcon.getTranslationY(), 0.0F}).setDuration(300L).start();
    }

    /**
     * Brings the icons back into view, at most once per calendar day.
     */
    public final void showOncePerDay() {
        if (!DateUtils.isToday(lastShowTime)) {
            lastShowTime = System.currentTimeMillis();
            this.showIcons();
        }
    }

    public final void toggle() {
        // Only an exact 0 counts as shown, so an icon caught in mid-animation is shown rather than
        // hidden.
        if (this.upIcon.getTranslationY() == 0.0F) {
            this.hideIcons();
        } else {
            this.showIcons();
        }
    }

    /**
     * true hides the icons and false shows them, whatever their current position.
     */
    public void setManualAnimator(boolean hide) {
        if (hide) {
            this.hideIcons();
        } else {
            this.showIcons();
        }
    }
}
