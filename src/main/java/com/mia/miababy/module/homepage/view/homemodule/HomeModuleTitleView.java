/*
 * Inflates a title layout once, and through setTitle shows a non-null sub-module's title text and
 * applies its bgColor as the background of the whole view.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYHomeSubModule;

public final class HomeModuleTitleView extends FrameLayout {
    private TextView titleText;

    public HomeModuleTitleView(Context context) {
        super(context);
        inflate(context, R.layout.outlet_home_module_title, this);
        titleText = (TextView) findViewById(R.id.title_text);
    }

    public final void setTitle(MYHomeSubModule subModule){
        titleText.setText(subModule.title);
        this.setBackgroundColor(subModule.bgColor);
    }
}
