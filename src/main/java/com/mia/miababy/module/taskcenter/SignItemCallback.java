package com.mia.miababy.module.taskcenter;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TaskCenterSignResultDTO;
import com.mia.miababy.model.TaskCenterSignResult;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.TaskCenterRefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles a sign-in response for a single day item.
 */
final class SignItemCallback extends ApiCallback {
    private final TaskCenterSignItemView itemView;
    private final MYProgressDialog progressDialog;

    SignItemCallback(TaskCenterSignItemView itemView, MYProgressDialog progressDialog) {
        this.itemView = itemView;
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
        // The bean count comes from the item's own signData, replacing the response's value.
        // A null content leaves the dialog's default texts.
        if (result != null) {
            result.mibean_num = this.itemView.signData.mibean_num;
        }
        // The dialog and the TaskCenterRefreshEvent event appear only for items whose status is 1; other
        // statuses show nothing.
        if (this.itemView.signData.status == 1) {
            SignSuccessDialog dialog = new SignSuccessDialog(this.itemView.getContext());
            dialog.showResult(result, false);
            dialog.show();
            EventBus.getDefault().post(new TaskCenterRefreshEvent());
        }
    }
}
