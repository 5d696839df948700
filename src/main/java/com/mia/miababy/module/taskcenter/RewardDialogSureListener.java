/*
 * Button handler shared by TaskRewardDialog's confirm and close buttons; a tap dismisses the
 * dialog, which triggers its dismiss listener.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

final class RewardDialogSureListener implements View.OnClickListener {
    private final TaskRewardDialog rewardDialog;

    RewardDialogSureListener(TaskRewardDialog rewardDialog) {
        this.rewardDialog = rewardDialog;
    }

    @Override
    public final void onClick(View v) {
        this.rewardDialog.dismiss();
    }
}
