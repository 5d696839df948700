/*
 * Backs the three-column media grid: it holds the shown files, the selected files and the display
 * flags, and binds each cell through MediaViewHolder. When showCamera is on, adapter position 0 is
 * a camera cell and every media item moves down by one, so position n maps to items[n - 1].
 * selectMediaType chooses between photo and video binding, and every cell is a square sized from
 * the screen width.
 */
package com.mia.miababy.module.sns.publish.media;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.module.sns.publish.media.CameraActivity.SelectMediaType;

import java.util.ArrayList;
import java.util.List;

public final class MediaGridAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list; setItems copies entries into it rather than keeping the caller's
     * list.
     */
    private List <LocalMediaFile> items;
    private Context context;
    private boolean showCamera;
    private boolean showCheckBox;
    private boolean qrCheckEnabled;

    private int itemSize;

    /**
     * Selection is tested with contains, so it relies on LocalMediaFile equality; setItems does
     * not clear it, so a selection survives a folder switch.
     */
    private List<LocalMediaFile> selectedFiles;
    private MediaSelectListener listener;

    private boolean showThumb = true;

    private SelectMediaType selectMediaType;

    public List<LocalMediaFile> getSelectedFiles() {
        return this.selectedFiles;
    }

    /**
     * Flips the file's membership in selectedFiles; only the add branch calls
     * notifyDataSetChanged.
     */
    public void toggleSelection(LocalMediaFile mediaFile) {
        if(this.selectedFiles.contains(mediaFile)) {
            this.selectedFiles.remove(mediaFile);
        } else {
            this.selectedFiles.add(mediaFile);
            this.notifyDataSetChanged();
        }
    }

    public void setSelectMediaType(SelectMediaType type) {
        this.selectMediaType = type;
    }

    public MediaGridAdapter(Context context, boolean showCamera) {
        this.showCamera = true;
        this.showCheckBox = false;
        this.items = new ArrayList<>();
        this.selectedFiles = new ArrayList<>();
        this.itemSize = 12;
        this.showThumb = true;
        this.context = context;
        this.showCamera = showCamera;

        int paddingRight = DensityUtil.getDimensionPixelSize(R.dimen.camera_picture_divheight);
        // The divider dimension is doubled, passed through dpToPx and subtracted from the screen
        // width, and the rest is split three ways. If that subtraction is 30 px on a 1080 px
        // screen, each cell is (1080 - 30) / 3 = 350 px.
        this.itemSize = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx((float) (paddingRight + paddingRight))) / 3;
    }

    public void setListener(MediaSelectListener listener) {
        this.listener = listener;
    }

    public void setItems(List<LocalMediaFile> items) {
        this.items.clear();
        // A null or empty list leaves the grid empty instead of failing.
        if(null != items && items.size() > 0) {
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    public void setQrCheckEnabled(boolean enabled) {
        this.qrCheckEnabled = enabled;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    @Override
    public final int getItemCount() {
        // When the camera cell is on there is one extra slot; for example, 10 files give 11
        // positions.
        return this.showCamera? this.items.size() + 1: this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        MediaViewHolder viewHolder = (MediaViewHolder)recyclerViewHolder;
        // The camera cell is always at position 0 and needs no item.
        if(this.showCamera && position == 0) {
            viewHolder.showCamera();
        } else {
            if(SelectMediaType.Photo == this.selectMediaType) {
                LocalMediaFile mediaFile = this.getItemAt(position);
                boolean isChecked = this.selectedFiles.contains(mediaFile);
                // The last argument is the index into items, which is the adapter position minus
                // one when the camera cell is present; for example, position 5 becomes 4.
                viewHolder.bindImage(mediaFile, this.showCheckBox, isChecked, this.showThumb, this.showCamera ? position - 1 : position);
                viewHolder.setQrCheckEnabled(this.qrCheckEnabled);
            } else if(SelectMediaType.Video == this.selectMediaType) {
                LocalMediaFile mediaFile = this.getItemAt(position);
                boolean isChecked = this.selectedFiles.contains(mediaFile);
                viewHolder.bindVideo(mediaFile, this.showCheckBox, isChecked, this.showThumb, this.showCamera ? position - 1 : position);
            }

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.multi_image_list_item_image, viewGroup, false);
        // Every cell is forced to itemSize by itemSize, which gives the square three-column
        // layout.
        view.setLayoutParams(new RecyclerView.LayoutParams(this.itemSize, this.itemSize));
        MediaViewHolder holder = new MediaViewHolder(view);
        // Each holder receives the listener when it is created, so setListener has to be called
        // before the grid starts creating views.
        holder.setListener(this.listener);
        return holder;
    }

    private LocalMediaFile getItemAt(int position) {
        // Maps an adapter position to an item. With the camera cell, position 0 gives null and
        // position n gives items[n - 1]; without it, position n gives items[n].
        return this.showCamera ? (position == 0 ? null : this.items.get(position - 1)) : this.items.get(position);
    }
}
