/*
 * Handles a click on one second-kill list item. It records a click event with the item id and
 * promotion id, then opens the second-kill list at that item, using the context kept by
 * HomeModuleSecondKill.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.view.View;

import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

final class HomeModuleSecondKillItemClickListener implements View.OnClickListener {

    final HomeModuleSecondKillAdapter owner;
    final SecondListItemInfo info;

    HomeModuleSecondKillItemClickListener (HomeModuleSecondKillAdapter owner,SecondListItemInfo model) {
        this.owner = owner;
        this.info = model;
    }

    @Override
    public final void onClick(View v) {
        // A null model turns the click into a no-op.
        if (info != null) {
            EventTracker.onEventHomeSecondKillClick(info.itemId,info.promotion_id);
            ActivityNavigator.openSecondKillList(this.owner.owner.context,info.promotion_id,info.itemId);
        }
    }
}
