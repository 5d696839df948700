package com.mia.miababy.uiwidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.mia.commons.ui.DensityUtil;

/**
 * Sizes itself from the screen, not from the parent's measure specs, keeping an optional aspect
 * ratio.
 */
@TargetApi(14)
public class AutoFitTextureView extends TextureView {
    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = DensityUtil.getScreenWidth();
        int height = DensityUtil.getScreenHeight();
        // A zero on either side means no ratio is set, so the view fills the screen. This also
        // keeps the divisions below from dividing by zero.
        if (0 == mRatioWidth || 0 == mRatioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // Fits the ratio inside the screen using integer division. Example: a 1080x1920 screen
            // with ratio 3:4 needs 3*1920/4 = 1440 px of width, which is too wide, so the view
            // becomes 1080 x 4*1080/3 = 1080x1440.
            if (width < mRatioWidth * height / mRatioHeight) {
                setMeasuredDimension(width, mRatioHeight * width / mRatioWidth);
            } else {
                setMeasuredDimension(mRatioWidth * height / mRatioHeight, height);
            }
        }
    }

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio calculated from
     * the parameters. Note that the actual sizes of parameters don't matter, that is, calling setAspectRatio(2, 3)
     * and setAspectRatio(4, 6) make the same result.
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    public void setAspectRatio(int width, int height) {
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }
}
