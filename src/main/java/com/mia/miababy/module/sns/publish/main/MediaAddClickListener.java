/*
 * Handles taps on the media grid's add tile. A photo-or-video dialog, with the adapter as
 * listener, appears only when video is enabled, the user may publish video and no photos are
 * listed yet. In every other case the adapter opens the photo picker directly.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;

import com.mia.miababy.api.UserSessionApi;

final class MediaAddClickListener implements View.OnClickListener {

    final PublishMediaGridAdapter adapter;

    MediaAddClickListener(PublishMediaGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.videoEnabled) {
            if (UserSessionApi.getLoggedInUser().isHavePublishVideoPermission() && adapter.photoList.size() <= 0) {
                PublishImageVideoDialog dialog = new PublishImageVideoDialog(adapter.context);
                dialog.setListener(adapter);
                dialog.show();
            } else {
                adapter.onImageChosen();
            }
        } else {
            adapter.onImageChosen();
        }
    }
}
