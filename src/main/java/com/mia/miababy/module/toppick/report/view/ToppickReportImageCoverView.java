/*
 * Shows one picked file as a thumbnail with a cover title that can be shown or hidden. showMedia
 * stores the file, its index and the whole list so gestures handled by CoverGestureListener can
 * report or preview it; every touch goes straight to a GestureDetector.
 */
package com.mia.miababy.module.toppick.report.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;

import java.util.ArrayList;

public class ToppickReportImageCoverView extends FrameLayout {

    private SimpleDraweeView coverImage;
    TextView titleView;
    private int imageSize;

    LocalMediaFile selectedFile;
    int selectedIndex;
    /**
     * Replaced by the caller's list in showMedia, so from then on it is the shared list.
     */
    ArrayList<LocalMediaFile> mediaList = new ArrayList<LocalMediaFile>(9);
    /**
     * Notified on double tap; the grid adapter sets it to the report form.
     */
    OnCoverImageChangedListener changeListener;

    GestureDetector gestureDetector;

    public ToppickReportImageCoverView(@NonNull Context context) {
        this(context, null);
    }

    public ToppickReportImageCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToppickReportImageCoverView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(getContext(), new CoverGestureListener(this));
        inflate(getContext(), R.layout.toppick_report_image_cover, this);
        coverImage = (SimpleDraweeView) findViewById(R.id.coverImage);
        titleView = (TextView) findViewById(R.id.coverTitle);
        // Example: a 1080-pixel-wide screen gives 216, used as both target width and height when
        // loading.
        imageSize = DensityUtil.getScreenWidth() / 5;
    }

    public final void hideTitle() {
        titleView.setVisibility(GONE);
    }

    public final void showMedia(ArrayList<LocalMediaFile> mediaList, int index) {
        // A null or empty list leaves the previous file shown; for a non-empty list the index must
        // be in range.
        if (mediaList != null && !mediaList.isEmpty()) {
            this.selectedFile = mediaList.get(index);
            this.selectedIndex = index;
            this.mediaList = mediaList;
            // The local path is turned into a file URI for the image loader.
            ImageLoader.displayResizedImage("file://" + this.selectedFile.path, coverImage, this.imageSize, this.imageSize);
        }
    }

    public final void showTitle() {
        titleView.setVisibility(VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's return value decides whether this view keeps the rest of the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnCoverImageChanged(OnCoverImageChangedListener listener) {
        this.changeListener = listener;
    }
}
