/*
 * Handles a click on the see-more entry. It records a click event with no item or promotion id and
 * opens the full second-kill list from the owning module's context.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

final class HomeModuleSecondKillMoreClickListener implements View.OnClickListener {
    final HomeModuleSecondKillAdapter owner;

    HomeModuleSecondKillMoreClickListener(HomeModuleSecondKillAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.onEventHomeSecondKillClick(null, null);
        ActivityNavigator.openSecondKillList(this.owner.owner.context,null,null);
    }
}
