/*
 * Handles the save request sent when the record already has a server picture, so no upload comes
 * first. onStart dismisses the progress dialog and re-enables the save button. On data it reads
 * the accurate day from the reply and goes back to the growth-record screen with it as an extra.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.Intent;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SetBabyRecordDto;
import com.mia.miababy.module.yuer.growthrecord.YuerGrowthRecordActivity;
import com.mia.miababy.uiwidget.MYProgressDialog;

final class DirectSaveCallback extends ApiCallback {
    final YuerGrowthAddRecordInfoActivity activity;
    final MYProgressDialog progressDialog;

    DirectSaveCallback(YuerGrowthAddRecordInfoActivity activity, MYProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onStart() {
        progressDialog.dismiss();
        activity.startRecordButton.setEnabled(true);
    }

    @Override
    public final void onData(BaseDTO dto) {
        SetBabyRecordDto data = (SetBabyRecordDto) dto;
        super.onData(data);
        String accurate_day = data.content.accurate_day;
        Intent intent = new Intent(activity, YuerGrowthRecordActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing growth-record screen to the front, closes
        // the screens above it, and delivers this intent to it instead of creating a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("accurate_day", accurate_day);
        activity.startActivity(intent);
    }
}
