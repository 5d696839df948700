/*
 * Grid adapter for the media chosen for a post. It shows one of three layouts: photos followed by
 * an add tile, a video list, or a lone add tile when both lists are empty. Photo tiles report
 * double taps through onCoverImageChanged, which records the cover and redraws so only that tile
 * shows the cover mark. The add tile and the photo/video dialog call onImageChosen or
 * onVideoChosen, which open the camera picker for a result with the remaining slot count. setMedia
 * replaces both lists and re-checks the cover against the new photos.
 */
package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.module.sns.publish.media.MediaPickerConfig;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public final class PublishMediaGridAdapter extends BaseAdapter implements MediaChoiceListener, CoverImageChangeListener {

    private final int viewTypePhoto = 0;
    private final int viewTypeVideo = 1;
    private final int viewTypeAdd = 2;
    private final int viewTypeSpare = 3;
    final Context context;
    /**
     * Upper bound on photos; limitToFive lowers it to 5, which shrinks both the grid and the
     * picker's remaining count.
     */
    private int maxCount = 9;
    /**
     * The single extra slot used for the add tile after the items.
     */
    private final int minCount = 1;
    boolean videoEnabled = true;
    /**
     * Current cover photo, held by reference; selectedIndex is its position in photoList.
     */
    private LocalMediaFile selectedMedia;

    public PublishMediaGridAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Package-visible so the add-tile listener can check whether any photos exist.
     */
    ArrayList<LocalMediaFile> photoList = new ArrayList<LocalMediaFile>();
    private ArrayList<LocalMediaFile> videoList = new ArrayList<LocalMediaFile>();
    private int selectedIndex = 0;
    private boolean coverMarkVisible = true;

    /**
     * Photos get one tile each plus the add tile, capped at maxCount, so 3 photos give 4 tiles and
     * 9 photos give 9 with no add tile. Videos get one tile each with no add tile. Empty lists
     * give only the add tile.
     */
    @Override public final int getCount() {
        if (this.photoList.size() > 0) {
            return (this.photoList.size() >= this.maxCount ? this.maxCount : this.photoList.size() + this.minCount);
        } else if (this.videoList.size() > 0) {
            return this.videoList.size();
        } else {
            return this.videoList.size() + this.minCount;
        }
    }

    @Override public final Object getItem(int position) {
        return null;
    }

    @Override public final long getItemId(int position) {
        return 0;
    }

    @Override public final int getItemViewType(int position) {
        if (this.photoList.isEmpty() && this.videoList.isEmpty()) {
            return this.viewTypeAdd;
        } else {
            // the slot after the last photo is the add button
            if (this.photoList.size() > 0) {
                // Once the photos fill maxCount, no slot exists at photoList.size(), so no add
                // tile appears.
                return position == this.photoList.size() ? viewTypeAdd : viewTypePhoto;
            } else if (this.videoList.size() > 0) {
                return viewTypeVideo;
            }
            return viewTypePhoto;
        }
    }

    @Override public final int getViewTypeCount() {
        return 3;
    }

    @Override public final View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // The type is worked out first so a newly built view matches it; a recycled convertView is
        // reused as given.
        int viewType = getItemViewType(position);
        if (convertView != null) {
            view = convertView;
        } else {
            switch (viewType) {
                case viewTypePhoto:
                    view = new PublishMediaView(context);
                    break;
                case viewTypeVideo:
                    view = new PublishMediaView(context);
                    break;
                case viewTypeAdd:
                    SimpleDraweeView addImg = new SimpleDraweeView(context);
                    addImg.setAspectRatio(1f);
                    addImg.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
                    view = addImg;
            }
        }

        switch (viewType) {
            case viewTypeAdd:
                SimpleDraweeView add_view = (SimpleDraweeView) view;
                add_view.setOnClickListener(new MediaAddClickListener(this));
                ImageLoader.display("res:///2130840972", add_view);
                break;
            case viewTypePhoto:
                PublishMediaView pictureImg = (PublishMediaView) view;
                // The first photo becomes the default cover while nothing is selected yet.
                if (position == 0 && selectedMedia == null) {
                    selectedMedia = this.photoList.get(position);
                    selectedIndex = 0;
                }
                // The listener, media and position are set on every bind because recycled tiles
                // move between positions.
                pictureImg.setOnCoverImageChanged(this);
                pictureImg.setMedia(this.photoList.get(position), CameraActivity.SelectMediaType.Photo, position);
                pictureImg.setPicPaths(this.photoList);
                // Only the tile at selectedIndex shows the cover mark, and none do after
                // hideCoverMark.
                if (selectedIndex == position && coverMarkVisible) {
                    pictureImg.showCoverTitle();
                } else {
                    pictureImg.hideCoverTitle();
                }
                break;
            case viewTypeVideo:
                PublishMediaView videoImg = (PublishMediaView) view;
                videoImg.setMedia(this.videoList.get(position), CameraActivity.SelectMediaType.Video, 0);
                videoImg.setVideoPaths(this.videoList);
                break;
        }
        return view;
    }

    @Override public final void onVideoChosen() {
        MediaPickerConfig mediaPickerConfig = new MediaPickerConfig();
        mediaPickerConfig.showVideo = true;
        mediaPickerConfig.multiSelect = true;
        // Remaining video slots out of one: 1 with no video listed, 0 with one.
        mediaPickerConfig.maxCount = 1 - videoList.size();
        // This request code differs from the photo picker's 20001, so the two kinds of pick return
        // under different codes.
        ActivityNavigator.openCameraForResult((Activity) context, 20002, mediaPickerConfig);
    }

    @Override public final void onImageChosen() {
        MediaPickerConfig mediaPickerConfig = new MediaPickerConfig();
        mediaPickerConfig.showVideo = true;
        // Remaining photo slots, for example 9 - 4 = 5 when four photos are already chosen.
        mediaPickerConfig.maxCount = maxCount - photoList.size();
        ActivityNavigator.openCameraForResult((Activity) context, 20001, mediaPickerConfig);
    }

    public final void setMedia(ArrayList<LocalMediaFile> picPaths, ArrayList<LocalMediaFile> videoPaths) {
        // The lists are stored by reference, so later changes the caller makes to them appear on
        // the next redraw.
        this.photoList = picPaths;
        this.videoList = videoPaths;
        clearStaleSelection();
    }

    public final void onCoverImageChanged(LocalMediaFile localMediaFile, int position) {
        // Picking the current cover again skips the redraw.
        if (selectedMedia == localMediaFile) {
            return;
        }
        selectedIndex = position;
        this.selectedMedia = localMediaFile;
        // The redraw makes the old cover tile hide its mark and the new one show it.
        notifyDataSetChanged();
    }

    public final void limitToFive() {
        this.maxCount = 5;
    }

    public final void hideCoverMark() {
        this.coverMarkVisible = false;
    }

    public final void clearStaleSelection() {
        // Drops the cover if its photo is gone. Otherwise it moves selectedIndex to where that
        // photo now sits, so index 2 becomes 1 after the first photo is removed.
        if (selectedMedia != null && !photoList.contains(selectedMedia)) {
            selectedMedia = null;
        } else if (selectedMedia != null) {
            selectedIndex = photoList.indexOf(selectedMedia);
        }
    }

    public final LocalMediaFile getSelectedMedia() {
        return this.selectedMedia;
    }

    public final void disableVideo() {
        this.videoEnabled = false;
    }
}
