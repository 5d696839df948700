package com.mia.miababy.uiwidget.snapscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view for the content of a SnapPageLayout page; the page asks it whether it is at its top.
 */
public class SnapScrollView extends ScrollView {

    public SnapScrollView(Context context) {
        super(context);
    }

    public SnapScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
