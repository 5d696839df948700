/*
 * Static item for the top-list refresh layout; it takes no data and handles no clicks.
 */
package com.mia.miababy.module.category.home;

import android.content.Context;
import android.widget.FrameLayout;

import com.mia.miababy.exp.R;

public final class CategoryRefreshView extends FrameLayout {

    public CategoryRefreshView(Context context) {
        super(context);
        inflate(context, R.layout.category_home_item_toplist_refresh, this);
    }
}
