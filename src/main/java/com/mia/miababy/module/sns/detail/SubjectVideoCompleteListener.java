package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.uiwidget.video.MYVideoView;

/**
 * Restores the cover, play icon and duration of the post detail's video (SubjectDetailActivity)
 * when playback ends. VideoCompleteListener does the same for the card details.
 */
final class SubjectVideoCompleteListener extends MYVideoView.MYVideoViewSimpleActionListener {
    final SubjectDetailActivity activity;

	SubjectVideoCompleteListener(SubjectDetailActivity subjectDetailActivity) {
        this.activity = subjectDetailActivity;
	}

    @Override
    public final void videoViewDidComplete(MYVideoView videoView) {
        super.videoViewDidComplete(videoView);
        activity.coverImage.setVisibility(View.VISIBLE);
        activity.playIcon.setVisibility(View.VISIBLE);
        activity.videoTimeView.setVisibility(View.VISIBLE);
        activity.videoView.setVisibility(View.INVISIBLE);
    }
}
