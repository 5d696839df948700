/*
 * Builds the report editing form: product header, free-text content and a grid of up to nine
 * picked images with one marked as cover. Tapping the tip or the grid's add button opens the media
 * picker with request code 2001; the hosting activity must pass its results to handleResult, which
 * updates mediaList and selectedMedia and refreshes the grid. The grid adapter and each cover cell
 * read and write these two fields directly, and cover cells report double taps back through
 * onMediaChanged.
 */
package com.mia.miababy.module.toppick.report.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.module.sns.publish.media.MediaPickerConfig;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public final class ToppickReportCreateView extends FrameLayout implements View.OnClickListener, OnCoverImageChangedListener {

    private SimpleDraweeView productImage;
    private TextView productName;
    private EditText contentEdit;

    private View addTipView;
    private GridView imageGrid;
    private final ImageGridAdapter adapter;

    /**
     * Shared with the adapter and with every cover cell, which hold this same list instance.
     */
    ArrayList<LocalMediaFile> mediaList = new ArrayList<LocalMediaFile>(9);
    /**
     * Null until a file is picked; the adapter then sets it to the first file when binding
     * position 0.
     */
    LocalMediaFile selectedMedia;

    public ToppickReportCreateView(Context context) {
        super(context);
        inflate(context, R.layout.toppick_report_create_edit, this);

        productImage = (SimpleDraweeView) findViewById(R.id.toppick_report_product_image);
        productName = (TextView) findViewById(R.id.toppick_report_product_name);
        contentEdit = (EditText) findViewById(R.id.toppick_report_content);

        addTipView = findViewById(R.id.toppick_report_image_add_tip);
        imageGrid = (GridView) findViewById(R.id.toppick_report_image_add_grid);

        addTipView.setOnClickListener(this);
        adapter = new ImageGridAdapter(this);

        imageGrid.setAdapter(adapter);
    }

    public final void handleResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; canceled results leave the list untouched.
        if (resultCode == -1) {
            List mediaResultList;
            switch (requestCode) {
                case 2001:
                    // 选择图片返回
                    mediaResultList = (List) data.getSerializableExtra("output");
                    if (mediaResultList != null) {
                        mediaList.addAll(mediaResultList);
                    }
                    addTipView.setVisibility(mediaList.isEmpty() ? View.VISIBLE : View.GONE);

                    // Drop a cover that is no longer in the list so the adapter can fall back to
                    // the first file.
                    if (selectedMedia != null && !mediaList.contains(selectedMedia)) {
                        selectedMedia = null;
                    }

                    adapter.notifyDataSetChanged();
                    break;
                case 10020:
                    // This result replaces the whole list rather than appending to it.
                    mediaResultList = (List) data.getSerializableExtra("mediaPathList");
                    mediaList.clear();

                    if (mediaResultList != null) {
                        mediaList.addAll(mediaResultList);
                    }

                    addTipView.setVisibility(mediaList.isEmpty() ? View.VISIBLE : View.GONE);

                    if (selectedMedia != null && !mediaList.contains(selectedMedia)) {
                        selectedMedia = null;
                    }

                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public final void onMediaChanged(LocalMediaFile media) {
        // Identity comparison: only a different object triggers a redraw, which moves the title to
        // the new cover.
        if (selectedMedia != media) {
            selectedMedia = media;
            adapter.notifyDataSetChanged();
        }
    }

    public final void showProductInfo(String productImageUrl, String productTitle) {
        ImageLoader.displayImage(productImageUrl, productImage);
        productName.setText(productTitle);
    }

    public final String getReportContent() {
        // Trimmed, so content made only of spaces counts as empty, with length 0.
        return contentEdit.getText().toString().trim();
    }

    public final int getReportContentLength() {
        return getReportContent().length();
    }

    public final int getReportImageCount() {
        return mediaList.size();
    }

    public final List<LocalMediaFile> getReportImageList() {
        // Returns the live list, not a copy, so changes by the caller show up in the grid.
        return this.mediaList;
    }

    public final LocalMediaFile getSelectedMediaFile() {
        return selectedMedia;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case android.R.id.button1:
                int position = (Integer) view.getTag();
                ActivityNavigator.openImagePreview((Activity) ToppickReportCreateView.this.getContext(), this.mediaList, position,
                        ImagePreviewActivity.PreviewType.LocalPhotoPreview);
                return;
            case android.R.id.button2:
            case R.id.toppick_report_image_add_tip:
                int count = this.mediaList != null ? this.mediaList.size() : 0;

                MediaPickerConfig config = new MediaPickerConfig();
                config.showVideo = true;
                // Example: with 3 files picked the picker may add up to 6 more.
                config.maxCount = 9 - count;
                ActivityNavigator.openCameraForResult((Activity) ToppickReportCreateView.this.getContext()
                        , 2001, config);
                return;
        }
    }
}
