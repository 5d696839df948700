/*
 * Finishes the picker with the activity's current selectedFiles when the done view is tapped, or
 * shows a toast if nothing is selected. selectedFiles stays null until the first add attempt in
 * onSelectionChanged.
 */
package com.mia.miababy.module.sns.publish.media;

import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

final class DoneClickListener implements View.OnClickListener {
    final CameraActivity activity;

    DoneClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.selectedFiles == null || activity.selectedFiles.isEmpty()) {
            AppUtils.showToastRes(R.string.select_one_media_file_first);
        } else {
            activity.finishWithResult((ArrayList<LocalMediaFile>) activity.selectedFiles);
        }
    }
}
