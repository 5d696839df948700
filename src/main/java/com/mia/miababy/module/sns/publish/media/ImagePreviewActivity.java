/*
 * Full-screen preview of local photos, one local video, or MYImage lists, chosen by the
 * "PreviewType" extra. onCreate reads the list from "mediaPathList" and then either fills a
 * ViewPager through PreviewPagerAdapter or plays the first local file in MYVideoView. For the
 * local types the user can delete the current item, and returnResult sends the remaining list back
 * in the launch intent. The two MYImage types just finish on tap or back. currentIndex drives both
 * deletion and the "n/count" title.
 */
package com.mia.miababy.module.sns.publish.media;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.uiwidget.video.MYVideoView;

import java.io.Serializable;
import java.util.ArrayList;

@SwipeBackDisabled
public class ImagePreviewActivity extends BaseActivity implements PreviewListener {

    public enum PreviewType {
        ProductRateImage,
        LocalPhotoPreview,
        LocalVideoPreview,
        PhotoPreview
    }

    /**
     * Set only for the local types; it is the list the adapter shows, that delete edits, and that
     * is returned.
     */
    ArrayList<LocalMediaFile> localMediaFiles;
    private ViewPager viewPager;
    /**
     * Set only for ProductRateImage and PhotoPreview.
     */
    private ArrayList<MYImage> images;
    PreviewPagerAdapter adapter;
    private RelativeLayout videoContainer;
    private MYVideoView videoView;
    /**
     * Starts from the "current" extra, defaulting to 0.
     */
    int currentIndex;
    private boolean showIndicator;
    PreviewType previewType;

    private void initHeader() {
        mHeader = (CommonHeader)this.findViewById(R.id.commonHeader);
        mHeader.getLeftButton().setOnClickListener(new BackClickListener(this));
        mHeader.getWholeView().setBackgroundResource(android.R.color.transparent);
        mHeader.setBottomLineVisible(false);
        ImageView deleteView = (ImageView) this.findViewById(R.id.deletePhoto_imageView);
        // PhotoPreview has no delete button; the other types that reach this method wire it to
        // deletion. ProductRateImage never calls initHeader.
        if (previewType == PreviewType.PhotoPreview) {
            deleteView.setVisibility(View.GONE);
        }
        else {
            deleteView.setOnClickListener(new PreviewDeleteClickListener(this));
        }
    }

    final void updateTitle() {
        int count = 0;
        // The counter is shown only when showIndicator is on and only for the two photo types. For
        // example, currentIndex 1 of 5 shows "2/5".
        if (showIndicator && (previewType == PreviewType.LocalPhotoPreview || previewType == PreviewType.PhotoPreview) && mHeader != null) {
            if (previewType == PreviewType.LocalPhotoPreview) {
                count = localMediaFiles.size();
            }
            else if (previewType == PreviewType.PhotoPreview) {
                count = images.size();
            }
            mHeader.getTitleTextView().setText(String.valueOf(currentIndex + 1).concat("/").concat(String.valueOf(count)));
            mHeader.getTitleTextView().setTextColor(getResources().getColor(R.color.white));
        }
    }

    // removes the currently shown local file; returns when nothing is left
    final void deleteCurrentItem() {
        if (previewType == PreviewType.LocalPhotoPreview) {
            // The index guard keeps a stale index from removing past the end.
            if (currentIndex < localMediaFiles.size()) {
                localMediaFiles.remove(currentIndex);
                // The pager is notified so the removed page disappears.
                adapter.notifyDataSetChanged();
                // Deleting the last item returns at once with an empty list.
                if (localMediaFiles.size() <= 0) {
                    returnResult();
                } else {
                    updateTitle();
                }
            }
        }
        else if (previewType == PreviewType.LocalVideoPreview && currentIndex < localMediaFiles.size()) {
            // Video mode has no pager, so the list is edited without notifying any adapter.
            localMediaFiles.remove(currentIndex);
            if (localMediaFiles.size() <= 0) {
                returnResult();
            }
        }
    }

    final void returnResult() {
        if (previewType == PreviewType.LocalPhotoPreview) {
            Intent intent = getIntent();
            // The launch intent is reused, so the caller gets its own extras back along with the
            // edited list.
            intent.putExtra("mediaPathList", localMediaFiles);
            intent.putExtra("PreviewType", previewType);
            setResult(RESULT_OK, intent);

        }
        else if (previewType == PreviewType.LocalVideoPreview) {
            // Back while the video is full screen only leaves full screen and does not finish.
            if (videoView.isFullScreenState()) {
                videoView.exitFullScreen();
                return;
            } else {
                Intent intent = getIntent();
                intent.putExtra("mediaPathList", localMediaFiles);
                intent.putExtra("PreviewType", previewType);
                setResult(RESULT_OK, intent);
            }
        }
        // For ProductRateImage and PhotoPreview no result is set; the activity just finishes.
        this.finish();

    }

    @Override
    public final void onTap() {
        // Only the MYImage types close on tap; local previews stay open so items can be deleted.
        if (previewType == PreviewType.ProductRateImage || previewType == PreviewType.PhotoPreview) {
            this.finish();
        }
    }

    @Override
    protected boolean allowMultiTouch() {
        return true;
    }

    ////////////////////////////////////////////////////////////////////////
    //  Override these methods of BaseActivity
    ////////////////////////////////////////////////////////////////////////
    @Override
    public int preferredStatusBarStyle() {
        return 1;
    }

    @Override
    public int preferredStatusBarBackgroundColor() {
        return Color.BLACK;
    }

    @Override
    public void onBackPressed() {
        // Back is routed through returnResult so that local deletions reach the caller.
        returnResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        previewType = (PreviewType) getIntent().getSerializableExtra("PreviewType");
        // Without a type there is no layout or data shape to use, so the activity closes at once.
        if (previewType == null) {
            finish();
            return;
        }
        // Every enum constant maps to one of the two layouts.
        int layoutId = -1;
        if (previewType == PreviewType.ProductRateImage) {
            layoutId = R.layout.product_image_preview;
        }
        else if (previewType == PreviewType.LocalPhotoPreview || previewType == PreviewType.LocalVideoPreview || previewType == PreviewType.PhotoPreview) {
            layoutId = R.layout.delete_selected_local_photo;
        }

        setContentView(layoutId);
        currentIndex = getIntent().getIntExtra("current", 0);
        showIndicator = getIntent().getBooleanExtra("showIndicator", true);

        // Without a list there is nothing to show, so the activity closes.
        Serializable list = getIntent().getSerializableExtra("mediaPathList");
        if (list == null) {
            finish();
            return;
        }

        // The element type depends on the preview type: LocalMediaFile for the local types,
        // MYImage otherwise. The casts are unchecked.
        if (previewType == PreviewType.LocalPhotoPreview || previewType == PreviewType.LocalVideoPreview) {
            localMediaFiles = (ArrayList<LocalMediaFile>) list;
        } else {
            this.images = (ArrayList<MYImage>) list;
        }

        viewPager = (ViewPager)this.findViewById(R.id.view_pager);
        // 0 means keep the layout's background, so a fully transparent color value of 0 cannot be
        // requested.
        int previewBackgroundColor = getIntent().getIntExtra("PreviewBgColor", 0);
        if (previewBackgroundColor != 0) {
            viewPager.setBackgroundColor(previewBackgroundColor);
        }

        if(previewType == PreviewType.LocalPhotoPreview || previewType == PreviewType.PhotoPreview) {
            initHeader();
        }
        else if (previewType == PreviewType.LocalVideoPreview) {
            initHeader();
            viewPager.setVisibility(View.GONE);
            videoContainer = (RelativeLayout) this.findViewById(R.id.videoView_content_relativelayout);
            videoContainer.setVisibility(View.VISIBLE);
            videoView = (MYVideoView)this.findViewById(R.id.video_view);
        }

        if (previewType == PreviewType.LocalVideoPreview) { // without indicator of local video preview
            ViewGroup videoFullScreenContainer = (ViewGroup)this.findViewById(R.id.video_full_screen_container);
            videoView.setFullScreenContainer(videoFullScreenContainer);
            // The height is the screen width times 16/9; for example, 1080 px wide gives 1920 px.
            videoView.getLayoutParams().height = (int) (getResources().getDisplayMetrics().widthPixels * (16F / 9));
            // Only the first file is played; currentIndex is not used in video mode.
            LocalMediaFile file=this.localMediaFiles.get(0);
            videoView.setVideoPath(file.path);
            videoView.start();
        }
        else {
            adapter = new PreviewPagerAdapter();
            adapter.setPreviewType(previewType);
            adapter.setListener(this);
            if (PreviewType.ProductRateImage == previewType) {
                adapter.setItems(images);
            } else if (PreviewType.LocalPhotoPreview == previewType) {
                adapter.setLocalFiles(localMediaFiles);
                updateTitle();
            } else if (PreviewType.PhotoPreview == previewType) {
                adapter.setItems(images);
                updateTitle();
            }
            viewPager.setAdapter(adapter);
            // The page is selected after the adapter is set, so the index refers to real pages.
            viewPager.setCurrentItem(currentIndex);
            viewPager.addOnPageChangeListener(new PageChangeListener(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // videoView exists only in video preview.
        if (videoView != null) videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) videoView.resume();
    }
}
