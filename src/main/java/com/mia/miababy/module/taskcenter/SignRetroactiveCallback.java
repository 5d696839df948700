/*
 * Handles the response of a retroactive sign-in request made from TaskCenterActivity. onStart
 * dismisses the passed progress dialog, and onData shows a SignSuccessDialog in its retroactive
 * form.
 */
package com.mia.miababy.module.taskcenter;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TaskCenterSignResultDTO;
import com.mia.miababy.model.TaskCenterSignResult;
import com.mia.miababy.uiwidget.MYProgressDialog;

final class SignRetroactiveCallback extends ApiCallback {
    private final TaskCenterActivity activity;
    private final MYProgressDialog progressDialog;

    SignRetroactiveCallback(TaskCenterActivity activity, MYProgressDialog progressDialog) {
        this.activity = activity;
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
        // The bean count shown comes from the activity's shareInfo.url, replacing whatever the
        // response carried. A null content leaves the dialog's default texts.
        if (result != null) {
            result.mibean_num = this.activity.shareInfo.url;
        }
        SignSuccessDialog dialog = new SignSuccessDialog(this.activity);
        // Passing true selects the retroactive top icon. The dialog is shown on every response,
        // while a null result only skips setting the icon and the count.
        dialog.showResult(result, true);
        dialog.show();
    }
}
