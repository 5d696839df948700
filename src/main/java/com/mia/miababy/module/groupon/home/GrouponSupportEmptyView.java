/*
 * White empty-state panel inflated from a layout whose go button forwards taps, through
 * EmptyViewClickListener, to the OnGoClickListener currently set.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;

public final class GrouponSupportEmptyView extends LinearLayout {
    /**
     * Package-visible so EmptyViewClickListener can read it on each click; while null, the go
     * button has no effect.
     */
    OnGoClickListener goClickListener;

    public GrouponSupportEmptyView(Context context) {
        super(context);
        this.setBackgroundColor(Color.WHITE);
        LayoutInflater.from(this.getContext()).inflate(R.layout.groupon_my_support_empty_view, this);
        findViewById(R.id.go).setOnClickListener(new EmptyViewClickListener(this));
    }

    public final void setOnGoClickListener(OnGoClickListener listener) {
        this.goClickListener = listener;
    }
}
