package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.uiwidget.video.MYVideoView;

final class VideoCompleteListener2 extends MYVideoView.MYVideoViewSimpleActionListener {
    final SubjectDetailActivity activity;

	VideoCompleteListener2(SubjectDetailActivity subjectDetailActivity) {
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
