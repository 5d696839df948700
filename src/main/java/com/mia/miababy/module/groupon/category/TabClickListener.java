/*
 * Serves as both the view holder and the click handler of a tab cell. TabAdapter fills all four
 * fields. A click opens the category screen for the tab's id and name, and does nothing while no
 * tab is bound.
 */
package com.mia.miababy.module.groupon.category;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.model.GrouponNavigationTab;
import com.mia.miababy.utils.ActivityNavigator;

final class TabClickListener implements View.OnClickListener {
    SimpleDraweeView iconView;
    TextView titleView;

    GrouponNavigationTab tab;
    Context context;

    @Override
    public void onClick(View v) {
        if (this.tab != null) {
            ActivityNavigator.openGrouponCategory(this.context, this.tab.id, this.tab.tab_name);
        }
    }
}
