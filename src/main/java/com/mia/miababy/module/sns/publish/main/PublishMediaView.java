/*
 * Shows one picked photo or video as a square thumbnail tile, with a duration overlay for
 * non-photo media and a cover title that can be shown or hidden. setMedia stores the file, its
 * type and its position, then loads the thumbnail from the local path. Every touch is passed to a
 * GestureDetector built around PublishMediaGestureListener. The package-visible fields
 * coverChangedListener, videoPaths, picPaths, position and mediaType are only written in this
 * class, through setMedia and the setters.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.utils.DateTimeUtils;

import java.util.ArrayList;

public class PublishMediaView extends FrameLayout {

    private SimpleDraweeView image;

    private TextView desc;

    private RelativeLayout videoDescLayout;

    CoverImageChangeListener coverChangedListener;

    ArrayList<LocalMediaFile> videoPaths;

    ArrayList<LocalMediaFile> picPaths;

    /**
     * Created before the layout is inflated and fed by onTouchEvent.
     */
    GestureDetector gestureDetector;

    LocalMediaFile localMediaFile;

    int position;

    TextView coverTitle;

    CameraActivity.SelectMediaType mediaType;

    public PublishMediaView(Context context) {
        this(context, null);
    }

    public PublishMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishMediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        gestureDetector = new GestureDetector(getContext(), new PublishMediaGestureListener(this));
        inflate(getContext(), R.layout.publish_video_view, this);
        image = (SimpleDraweeView) findViewById(R.id.image);
        videoDescLayout = (RelativeLayout) findViewById(R.id.video_desc_layout);
        desc = (TextView) findViewById(R.id.desc);
        coverTitle = (TextView) findViewById(R.id.coverTitle);
    }

    public final void hideCoverTitle() {
        coverTitle.setVisibility(View.GONE);
    }

    /**
     * localMediaFile must be non-null, because its path and duration are read straight away.
     */
    public final void setMedia(LocalMediaFile localMediaFile, CameraActivity.SelectMediaType mediaType, int position) {
        this.mediaType = mediaType;
        this.position = position;
        this.localMediaFile = localMediaFile;

        ImageLoader.loadResizedImage("file://" + localMediaFile.path, image, DensityUtil.getScreenWidth() / 5, DensityUtil.getScreenWidth() / 5);
        // Only the Photo type hides the overlay. Any other value, including null, shows it.
        videoDescLayout.setVisibility(CameraActivity.SelectMediaType.Photo == mediaType ? View.GONE : View.VISIBLE);
        // The duration text is set for photos too, but stays hidden with its layout.
        desc.setText(DateTimeUtils.formatDuration(localMediaFile.duration));
    }

    public final void showCoverTitle() {
        coverTitle.setVisibility(View.VISIBLE);
    }

    public LocalMediaFile getLocalMediaFile() {
        return localMediaFile;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning the detector's result for a down event decides whether the rest of that
        // gesture reaches this view.
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnCoverImageChanged(CoverImageChangeListener coverChangedListener) {
        this.coverChangedListener = coverChangedListener;
    }

    public void setPicPaths(ArrayList<LocalMediaFile> picPaths) {
        this.picPaths = picPaths;
    }

    public void setVideoPaths(ArrayList<LocalMediaFile> videoPaths) {
        this.videoPaths = videoPaths;
    }
}
