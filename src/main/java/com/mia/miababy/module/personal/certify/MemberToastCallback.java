/*
 * Receives the prompt requested when CertifyActivity opens with source member_birthday. Only for
 * content type 2 does it show a dialog with the prompt's title, whose button leads the user into
 * the name field.
 */
package com.mia.miababy.module.personal.certify;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberToastDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class MemberToastCallback extends ApiCallback {
    final CertifyActivity activity;

    MemberToastCallback(CertifyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO dto) {
        MemberToastDTO toastDTO = (MemberToastDTO) dto;
        // Missing content or any other type shows nothing.
        if(toastDTO.content != null && toastDTO.content.type == 2){
            MYAlertDialog dialog = new MYAlertDialog(this.activity);
            dialog.setMessage(toastDTO.content.toast_info.title);
            dialog.setPositiveButton(ResourceUtils.getString(R.string.completeNow), new ToastDialogClickListener(this));
            dialog.show();
        }
    }
}
