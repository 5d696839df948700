/*
 * Runs when the picture upload ends and then sends the save request. picChanged is cleared
 * whatever the outcome, and photoPath takes the returned url only on success. The url is passed to
 * the save either way, and UploadSaveCallback reaches this object's activity and progress dialog.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import com.mia.miababy.api.BabyApi;
import com.mia.miababy.api.ImageUploaderCallback;
import com.mia.miababy.uiwidget.MYProgressDialog;

final class PicUploadCallback implements ImageUploaderCallback {
    final YuerGrowthAddRecordInfoActivity activity;
    final MYProgressDialog progressDialog;

    PicUploadCallback(YuerGrowthAddRecordInfoActivity activity, MYProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onUploadResult(String url, boolean result) {
        activity.picChanged = false;
        if (result) {
            activity.photoPath = url;
        }
        // Spaces are stripped from the record date, the same form refreshView sends with the
        // growth-standard request.
        BabyApi.setBabyRecord(activity.babyInfo.id, activity.recordDate.replace(" ", ""), activity.heightValue, activity.weightValue, activity.headlineValue, url, new UploadSaveCallback(this));
    }
}
