package com.mia.miababy.module.sns.publish.media;

import android.view.View;

/**
 * The title names the current folder; tapping it opens or closes the folder list.
 */
final class TitleClickListener implements View.OnClickListener {

    final CameraActivity activity;

    TitleClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.presenter.toggleFolderList();
    }
}
