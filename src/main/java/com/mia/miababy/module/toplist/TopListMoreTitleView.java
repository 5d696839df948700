/*
 * Static title row, created in code, that inflates a fixed layout and binds no data.
 */
package com.mia.miababy.module.toplist;

import android.content.Context;
import android.widget.FrameLayout;

import com.mia.miababy.exp.R;

public final class TopListMoreTitleView extends FrameLayout {
	public TopListMoreTitleView(Context context) {
        super(context);
        inflate(getContext(), R.layout.toplist_more_title, this);
    }
}
