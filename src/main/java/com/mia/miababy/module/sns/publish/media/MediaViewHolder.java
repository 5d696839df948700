/*
 * One grid cell, shown either as the camera tile or as a photo or video with an optional checkbox
 * and mask. MediaGridAdapter calls showCamera, bindImage or bindVideo on every bind, and clicks on
 * the image, camera tile or checkbox become MediaSelectListener calls. When a file is selected,
 * the holder only reports the change; the checked look comes from the next bind, which reads the
 * adapter's selectedFiles.
 */
package com.mia.miababy.module.sns.publish.media;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DateTimeUtils;

public final class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private RatioFrescoImageView imageView;
    private TextView durationView;
    private ImageView checkBox;
    private View maskView;
    private View cameraView;
    private MediaSelectListener listener;
    private LocalMediaFile mediaFile;
    private View itemView;

    /**
     * Index of the file within the adapter's item list, not counting the camera cell.
     */
    private int position;

    /**
     * When false, a checkbox tap on a file that AppUtils.isQrCodeFile flags is refused with a
     * toast.
     */
    private boolean qrCheckEnabled;

    public MediaViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.imageView = (RatioFrescoImageView)itemView.findViewById(R.id.image);
        this.checkBox = (ImageView)itemView.findViewById(R.id.checkBox);
        this.maskView = itemView.findViewById(R.id.mask);
        this.cameraView = itemView.findViewById(R.id.camera);
        // One listener serves all three views, and onClick tells them apart by view id.
        this.cameraView.setOnClickListener(this);
        this.imageView.setOnClickListener(this);
        this.checkBox.setOnClickListener(this);
        this.durationView = (TextView)itemView.findViewById(R.id.video_duration_textView);
    }

    /**
     * Turns the cell into the camera tile by hiding the image, checkbox and mask.
     */
    public final void showCamera() {
        this.imageView.setVisibility(View.GONE);
        this.checkBox.setVisibility(View.GONE);
        this.maskView.setVisibility(View.GONE);
        this.cameraView.setVisibility(View.VISIBLE);
    }

    public final void bindImage(LocalMediaFile mediaFile, boolean showCheckBox, boolean isChecked, boolean showThumb, int position) {
        // A null file returns before any view is changed.
        if(null == mediaFile) return;
        this.mediaFile = mediaFile;
        this.imageView.setVisibility(View.VISIBLE);
        this.cameraView.setVisibility(View.GONE);
        if(showCheckBox) {
            this.checkBox.setVisibility(View.VISIBLE);
            // Checked files get a selected checkbox and a visible mask; unchecked files get
            // neither.
            if (isChecked) {
                this.checkBox.setSelected(true);
                this.maskView.setVisibility(View.VISIBLE);
            } else {
                this.checkBox.setSelected(false);
                this.maskView.setVisibility(View.GONE);
            }
        }
        else {
            this.checkBox.setVisibility(View.GONE);
        }

        if(showThumb) {
            // Uses the MediaStore thumbnail path when loadMedia attached one, and the full file
            // path otherwise.
            if(TextUtils.isEmpty(this.mediaFile.mThumb)) {
                ImageLoader.displayThumbnail("file://" + this.mediaFile.path, this.imageView);
            }
            else {
                ImageLoader.displayThumbnail("file://" + this.mediaFile.mThumb, this.imageView);
            }

        }
        else {
            ImageLoader.display("", this.imageView);
        }

        this.position = position;
    }

    public final void setListener(MediaSelectListener listener) {
        this.listener = listener;
    }

    public final void setQrCheckEnabled(boolean enabled) {
        this.qrCheckEnabled = enabled;
    }

    /**
     * Works like bindImage, but always loads from the file path and also sets the duration label.
     */
    public final void bindVideo(LocalMediaFile mediaFile, boolean showCheckBox, boolean isChecked, boolean showThumb, int position) {
        if(null == mediaFile) return;
        this.mediaFile = mediaFile;
        this.imageView.setVisibility(View.VISIBLE);
        this.cameraView.setVisibility(View.GONE);
        if(showCheckBox) {
            this.checkBox.setVisibility(View.VISIBLE);
            if (isChecked) {
                this.checkBox.setSelected(true);
                this.maskView.setVisibility(View.VISIBLE);
            } else {
                this.checkBox.setSelected(false);
                this.maskView.setVisibility(View.GONE);
            }
        } else {
            this.checkBox.setVisibility(View.GONE);
        }

        if(showThumb && !TextUtils.isEmpty(this.mediaFile.path)) {
            ImageLoader.displayThumbnail("file://" + this.mediaFile.path, this.imageView);
        } else {
            ImageLoader.display("", this.imageView);
        }

        this.position = position;

        // The duration comes from the MediaStore DURATION column; zero or a negative value hides
        // the label.
        if(this.mediaFile.duration > 0) {
            this.durationView.setVisibility(View.VISIBLE);
            this.durationView.setText(DateTimeUtils.formatDuration(this.mediaFile.duration));
        } else {
            this.durationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // With no listener set, no click does anything, including checkbox toggles.
        if(null == listener) return;
        switch (view.getId()) {
            case R.id.image: {
                // Tapping the picture opens it only while the checkbox is not shown; in selection
                // mode an image tap does nothing.
                if (null != this.listener && !this.checkBox.isShown()) {
                    this.listener.onMediaClick(this.mediaFile);
                }
                break;
            }
            case R.id.camera: {
                if(null != listener) this.listener.onCameraClick();
                break;
            }
            case R.id.checkBox: {
                // The state the tap asks for; true means the user is trying to select the file.
                boolean isSelected = !checkBox.isSelected();
                // Selecting a file flagged as a QR-code image is refused with a toast unless
                // qrCheckEnabled is set; deselecting is always allowed.
                if (isSelected && !qrCheckEnabled && AppUtils.isQrCodeFile(mediaFile.path)) {
                    AppUtils.showToastRes(R.string.sns_pick_picture_contains_qr_code_tip);
                    return;
                }

                // Deselecting updates the checkbox and mask at once. Selecting leaves the look to
                // the next bind and only reports true.
                if (this.checkBox.isSelected()) {
                    this.checkBox.setSelected(false);
                    this.maskView.setVisibility(View.GONE);
                } else {
                    isSelected = true;
                }

                if (null != this.listener) {
                    // Reports the requested state; for example, false after unchecking a selected
                    // file.
                    this.listener.onSelectionChanged(this.mediaFile, isSelected);
                }
            }
        }
    }
}
