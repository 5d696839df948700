/*
 * Measures itself at its default size, then measures its children in a square whose side is the
 * measured width.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MySqLayout extends RelativeLayout {
    public MySqLayout(Context context) {
        super(context);
    }

    public MySqLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySqLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured width must be set first so that getMeasuredWidth returns it.
        // super.onMeasure later records the final dimensions.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // The height is taken from the width on purpose. A 400 px wide layout measures its
        // children at exactly 400 by 400.
        int childHeightSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
