/*
 * Click handler that passes every click on its view to the ImagePreviewActivity's returnResult
 * method and keeps no state of its own.
 */
package com.mia.miababy.module.sns.publish.media;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final ImagePreviewActivity activity;

    BackClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.returnResult();
    }
}
