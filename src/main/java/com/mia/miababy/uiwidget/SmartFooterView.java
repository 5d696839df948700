/*
 * Footer frame whose height is controlled through top padding, which pushes its content down by
 * the given number of pixels.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.widget.FrameLayout;

public class SmartFooterView extends FrameLayout {

    public SmartFooterView(Context context) {
        super(context);
    }

    public void setHeight(int height) {
        this.setPadding(0, height, 0, 0);
    }
}
