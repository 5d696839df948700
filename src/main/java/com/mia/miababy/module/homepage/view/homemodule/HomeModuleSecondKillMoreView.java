/*
 * Inflates a fixed layout into a LinearLayout and holds no data or click handling of its own;
 * every constructor leads to the three-argument one.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;

public class HomeModuleSecondKillMoreView extends LinearLayout {
    public HomeModuleSecondKillMoreView(Context context) {
        this(context, null);
    }

    public HomeModuleSecondKillMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeModuleSecondKillMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.secondkill_home_module_more_view, this);
    }
}
