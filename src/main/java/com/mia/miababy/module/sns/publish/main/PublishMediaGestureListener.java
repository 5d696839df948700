/*
 * Gesture listener for one media tile. A double tap marks the tile's photo as the cover through
 * the cover listener. A confirmed single tap opens the image preview for the tile's photo or video
 * list, starting at the tile's position.
 */
package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.utils.ActivityNavigator;

final class PublishMediaGestureListener extends GestureDetector.SimpleOnGestureListener {
    PublishMediaGestureListener(PublishMediaView mediaView) {
        this.mediaView = mediaView;
    }

    final PublishMediaView mediaView;

    /**
     * Returning true from onDown lets the detector keep tracking the gesture, so it can later
     * report single and double taps.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // Video tiles cannot become the cover; returning false reports the double tap as
        // unhandled.
        if (this.mediaView.mediaType == CameraActivity.SelectMediaType.Video) {
            return false;
        }
        if (null != this.mediaView.coverChangedListener) {
            this.mediaView.coverChangedListener.onCoverImageChanged(this.mediaView.localMediaFile, this.mediaView.position);
        }
        // The cover label is shown even when no listener is set; with the adapter as listener, its
        // redraw then decides which tile keeps the mark.
        this.mediaView.coverTitle.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        // Anything other than a photo tile with a photo list, such as a video tile, previews
        // videoPaths instead.
        if (CameraActivity.SelectMediaType.Photo == this.mediaView.mediaType && this.mediaView.picPaths != null) {
            ActivityNavigator.openImagePreview((Activity) this.mediaView.getContext(), this.mediaView.picPaths, this.mediaView.position, ImagePreviewActivity.PreviewType.LocalPhotoPreview);
        } else {
            ActivityNavigator.openImagePreview((Activity) this.mediaView.getContext(), this.mediaView.videoPaths, this.mediaView.position, ImagePreviewActivity.PreviewType.LocalVideoPreview);
        }
        return true;
    }
}
