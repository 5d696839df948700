/*
 * Passes the video info it was built with to playVideoWithNetworkCheck whenever the view is
 * clicked.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.model.MYVideoInfo;

final class VideoClickListener implements View.OnClickListener {
    private final SubjectDetailActivity activity;
    private final MYVideoInfo videoInfo;

	VideoClickListener(final SubjectDetailActivity subjectDetailActivity, final MYVideoInfo videoInfo) {
        this.activity = subjectDetailActivity;
        this.videoInfo = videoInfo;
	}

    @Override
	public final void onClick(View view) {
        this.activity.playVideoWithNetworkCheck(this.videoInfo);
	}
}
