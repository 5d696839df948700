/*
 * City strip with a slogan and a mask overlay that can be hidden; ServiceHomeFragment uses one
 * copy as a list header and another floating over the list.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public class ServiceHomeCityView extends FrameLayout {

    private View maskView;
    private View sloganView;
    private TextView cityTextView;

    public ServiceHomeCityView(Context context) {
        this(context, null);
    }

    public ServiceHomeCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this frame, so the layout's root becomes child 0; the fragment changes
        // that child's background alpha.
        inflate(context, R.layout.service_home_city, this);
        this.cityTextView = (TextView) findViewById(R.id.service_city);
        this.sloganView = findViewById(R.id.service_slogan);
        this.maskView = findViewById(R.id.service_city_mask);
    }

    public final void setSloganHidden(boolean hidden) {
        // GONE rather than INVISIBLE, so a hidden slogan gives up its space.
        this.sloganView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public final void setMaskVisible(boolean visible) {
        this.maskView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCityClickListener(View.OnClickListener listener) {
        this.cityTextView.setOnClickListener(listener);
    }

    public void setCityText(String cityName) {
        this.cityTextView.setText(cityName);
    }
}
