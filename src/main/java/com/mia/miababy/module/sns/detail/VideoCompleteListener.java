/*
 * When playback completes, runs the base handling, then shows the activity's cover image, play
 * icon and time text again. The video view is hidden as INVISIBLE, so it keeps its layout space.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.uiwidget.video.MYVideoView;

final class VideoCompleteListener extends MYVideoView.MYVideoViewSimpleActionListener {

    final CardDetailsActivity activity;

    VideoCompleteListener(CardDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void videoViewDidComplete(MYVideoView videoView) {
        super.videoViewDidComplete(videoView);
        activity.coverImageView.setVisibility(View.VISIBLE);
        activity.playIcon.setVisibility(View.VISIBLE);
        activity.videoTimeTextView.setVisibility(View.VISIBLE);
        activity.videoView.setVisibility(View.INVISIBLE);
    }
}
