/*
 * Forwards the stored video info and the dialog to onPlayConfirmed for any button, leaving it to
 * the activity to deal with the dialog.
 */
package com.mia.miababy.module.sns.detail;

import android.content.DialogInterface;

import com.mia.miababy.model.MYVideoInfo;

final class VideoDialogClickListener implements DialogInterface.OnClickListener {
    private final SubjectDetailActivity activity;
    private final MYVideoInfo videoInfo;

    VideoDialogClickListener(SubjectDetailActivity subjectDetailActivity, MYVideoInfo videoInfo) {
        this.activity = subjectDetailActivity;
        this.videoInfo = videoInfo;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.onPlayConfirmed(this.videoInfo, dialogInterface);
    }
}
