/*
 * Turns gestures on one cover cell into actions: a double tap reports that cell's file as the new
 * cover and shows its title, and a confirmed single tap opens a preview of the whole list at that
 * cell's index. It reads fields that showMedia sets on the cover view.
 */
package com.mia.miababy.module.toppick.report.view;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.utils.ActivityNavigator;

final class CoverGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ToppickReportImageCoverView coverView;

    CoverGestureListener(ToppickReportImageCoverView view) {
        super();
        this.coverView = view;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (this.coverView.changeListener != null) {
            this.coverView.changeListener.onMediaChanged(coverView.selectedFile);
        }
        coverView.titleView.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        ActivityNavigator.openImagePreview((Activity) coverView.getContext(), coverView.mediaList, coverView.selectedIndex,
                ImagePreviewActivity.PreviewType.LocalPhotoPreview);
        return true;
    }

}
