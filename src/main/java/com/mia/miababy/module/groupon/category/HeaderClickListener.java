/*
 * Click handler for the category screen's title bar that opens the group-buy home screen, using
 * the activity as the launching context.
 */
package com.mia.miababy.module.groupon.category;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class HeaderClickListener implements View.OnClickListener {

    final GrouponCategoryActivity activity;

    HeaderClickListener(GrouponCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openGrouponHome(this.activity);
    }
}
