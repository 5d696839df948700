/*
 * Opens the Plus material publish screen for the activity's itemId when the bound view is clicked;
 * itemId is read at click time.
 */
package com.mia.miababy.module.sns.reputation;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class ReputationJumpClickListener implements View.OnClickListener {

    final ReputationListActivity activity;

    ReputationJumpClickListener(ReputationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openPlusMaterialPublish(this.activity, this.activity.itemId);
    }
}
