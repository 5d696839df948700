// Small working replacement for MPAndroidChart's ChartAnimator: the chart does not animate, so the phase stays whole.
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    protected float mPhaseY = 1f;

    public float getPhaseY() {
        return mPhaseY;
    }
}
