/*
 * Finishes the upload-then-save path, reaching the activity and progress dialog through the
 * PicUploadCallback that created it. onStart dismisses the dialog and re-enables the save button.
 * On data it forwards the reply's accurate day to the growth-record screen, and the clear-top and
 * single-top flags reuse an existing instance of that screen.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.Intent;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SetBabyRecordDto;
import com.mia.miababy.module.yuer.growthrecord.YuerGrowthRecordActivity;

final class UploadSaveCallback extends ApiCallback {
    final PicUploadCallback uploadCallback;

    UploadSaveCallback(PicUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public final void onStart() {
        uploadCallback.progressDialog.dismiss();
        uploadCallback.activity.startRecordButton.setEnabled(true);
    }

    @Override
    public final void onData(BaseDTO dto) {
        SetBabyRecordDto data = (SetBabyRecordDto) dto;
        super.onData(data);
        String accurate_day = data.content.accurate_day;
        Intent intent = new Intent(uploadCallback.activity, YuerGrowthRecordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("accurate_day", accurate_day);
        uploadCallback.activity.startActivity(intent);
    }
}
