package com.mia.miababy.module.taskcenter;

import android.content.DialogInterface;

import com.mia.miababy.utils.TaskCenterRefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs on every dismiss. It posts an TaskCenterRefreshEvent event on the default EventBus, then cancels the
 * dialog's rotation animation if one was set.
 */
final class RewardDialogDismissListener implements DialogInterface.OnDismissListener {
    private final TaskRewardDialog rewardDialog;

    RewardDialogDismissListener(TaskRewardDialog rewardDialog) {
        this.rewardDialog = rewardDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        EventBus.getDefault().post(new TaskCenterRefreshEvent());

        // rotateAnimation stays null unless assigned elsewhere, so this check is needed.
        if (this.rewardDialog.rotateAnimation != null) {
            this.rewardDialog.rotateAnimation.cancel();
        }
    }
}
