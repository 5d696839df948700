/*
 * Handles the reply to a box reward request by unpacking the reward content, then filling and
 * showing the given TaskRewardDialog with the reward info's status and the box position.
 */
package com.mia.miababy.module.taskcenter;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TaskCenterReceiveRewardDTO;
import com.mia.miababy.model.TaskCenterReceiveReward;
import com.mia.miababy.model.TaskCenterRewardInfo;

final class BoxRewardCallback extends ApiCallback {
    private final TaskCenterBoxView boxView;
    private final TaskRewardDialog rewardDialog;
    private final TaskCenterRewardInfo rewardInfo;
    private final int position;

    BoxRewardCallback(TaskCenterBoxView boxView, TaskRewardDialog rewardDialog, TaskCenterRewardInfo rewardInfo, int position) {
        this.boxView = boxView;
        this.rewardDialog = rewardDialog;
        this.rewardInfo = rewardInfo;
        this.position = position;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        TaskCenterReceiveReward reward = ((TaskCenterReceiveRewardDTO)baseDTO).content;
        if (reward != null) {
            // Position is passed as the dialog's type, which picks the box colour: 0 orange, 1
            // red, any other value pink. Status picks the title and button images; a null content
            // shows nothing.
            rewardDialog.showReward(reward.reward_items, reward.tips, this.rewardInfo.status, this.position);
            rewardDialog.show();
        }
    }
}
