/*
 * Handles the response of the sign reward request made from a TaskCenterRewardView. onStart
 * dismisses the passed progress dialog, and onData always builds and shows a SignLuckBagDialog
 * from the response content.
 */
package com.mia.miababy.module.taskcenter;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TaskCenterSignResultDTO;
import com.mia.miababy.model.TaskCenterSignResult;
import com.mia.miababy.uiwidget.MYProgressDialog;

final class SignResultCallback extends ApiCallback {
    private final TaskCenterRewardView rewardView;
    private final MYProgressDialog progressDialog;

    SignResultCallback(TaskCenterRewardView rewardView, MYProgressDialog progressDialog) {
        this.rewardView = rewardView;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.progressDialog.dismiss();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        TaskCenterSignResult result = ((TaskCenterSignResultDTO)baseDTO).content;

        SignLuckBagDialog bagDialog = new SignLuckBagDialog(this.rewardView.getContext());
        // Content may be null here; setSignResult then ignores it, and the dialog still appears
        // with its layout texts.
        bagDialog.setSignResult(result);
        bagDialog.show();
    }
}
