/*
 * Handles the tap on the guide dialog's content by calling GenericPrefs.markGroupHomePublishGuide
 * before dismissing the dialog.
 */
package com.mia.miababy.module.sns.publish.guide;

import android.view.View;

import com.mia.miababy.preferences.GenericPrefs;

final class GuideDialogClickListener implements View.OnClickListener {

    final GuideDialog dialog;

    GuideDialogClickListener(GuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        GenericPrefs.markGroupHomePublishGuide();
        dialog.dismiss();
    }
}
