/*
 * Adds only the three standard view constructors, each passed straight to DiscreteScrollView, and
 * marks the view as a TouchEventListener without declaring any members here.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.util.AttributeSet;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class SNSHomeAgeDiscreteScrollView extends DiscreteScrollView implements TouchEventListener {
    public SNSHomeAgeDiscreteScrollView(Context context) {
        super(context);
    }

    public SNSHomeAgeDiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SNSHomeAgeDiscreteScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
