package com.mia.miababy.module.sns.detail;

import android.content.DialogInterface;

/**
 * Hands the dialog to deleteSubject. This listener does not dismiss the dialog itself.
 */
final class SubjectDeleteConfirmListener implements DialogInterface.OnClickListener {
    private final SubjectDetailActivity activity;

    SubjectDeleteConfirmListener(SubjectDetailActivity subjectDetailActivity) {
        this.activity = subjectDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.deleteSubject(dialogInterface);
    }
}
