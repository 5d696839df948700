/*
 * Lets the user pick local photos or videos, or take a new photo, and returns the chosen files to
 * the caller as an ArrayList<LocalMediaFile> under the "output" extra. onCreate reads the launch
 * extras, wires the views and hands the folder list and grid to a MediaPicker, which reports taps
 * back through the MediaSelectListener methods. A single tap on a file returns that one file at
 * once. In multi-choice mode, onSelectionChanged checks count, size and duration limits before
 * toggling a file, and DoneClickListener returns the accumulated selectedFiles. Camera capture
 * goes either to the system camera (request 1002, target path kept in imagePath) or to
 * CameraPictureActivity (request 1001), and onActivityResult turns the resulting path into a
 * one-item result.
 */
package com.mia.miababy.module.sns.publish.media;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.publish.other.CameraPictureActivity;
import com.mia.miababy.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends BaseActivity implements MediaSelectListener {

    public enum CameraSourceType {
        certificate,
        headImage,
        MiYaGroup,
        Active
    }

    public enum SelectMediaType {
        Photo,
        Video
    }

    private RelativeLayout doneLayout;
    private TextView selectedCountView;
    private TextView doneView;
    private TextView titleView;
    private ListView folderListView;
    private RecyclerView gridView;

    /**
     * Owns the folder list and the grid adapter; the selection itself lives in its adapter and is
     * read back through getSelectedFiles.
     */
    MediaPicker presenter;
    /**
     * Refreshed from the presenter only when an add is attempted, so it stays null until then;
     * DoneClickListener treats null the same as an empty selection.
     */
    List<LocalMediaFile> selectedFiles;
    private SelectMediaType mediaType;
    private int maxCount;
    private boolean multipleChoice;
    private boolean useSystemCamera;
    /**
     * Set just before the system camera is launched and read back in onActivityResult; it is also
     * saved and restored with the instance state.
     */
    private String imagePath; // used only for camera
    private String takePhotoTip;
    private boolean allowQrCode;
    /**
     * The duration check uses >=, so a clip of 300000 ms passes and one of 301000 ms is refused.
     */
    private final long maxVideoDurationMs = 301000;

    /**
     * Shared exit used by single taps, camera results and the done button; the caller reads the
     * list from the "output" extra.
     */
    void finishWithResult(ArrayList<LocalMediaFile> output) {
        Intent intent = new Intent();
        intent.putExtra("output", output);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void updateSelectedCount() {
        int seletedCount = 0;
        if (selectedFiles != null) seletedCount = selectedFiles.size();
        // Shows selected over maximum, for example "3/9", and "0/9" while selectedFiles is still
        // null.
        selectedCountView.setText(seletedCount + "/" + maxCount);
    }

    ///////////////////////////////////////////////////////////////////////////
    //  MediaSelectListener implementation
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final void onCameraClick() {
        // The two capture routes use different request codes, so onActivityResult knows whether to
        // read the stored path or the returned extra.
        if (useSystemCamera) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String state = Environment.getExternalStorageState();
            // A capture file is requested only while external storage reports mounted; otherwise a
            // toast is shown and no camera is launched.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                File imageFile = StorageUtils.createUniqueFile(".jpg");
                // Clearing imagePath means a later 1002 result finds a null path and is ignored,
                // rather than reusing an older file.
                if (imageFile == null) {
                    imagePath = null;
                    return;
                }
                // The system camera writes to the EXTRA_OUTPUT URI, so the result is later read
                // from this stored path and not from the returned intent.
                imagePath = imageFile.getAbsolutePath();
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                this.startActivityForResult(camera, 1002);
            } else {
                AppUtils.showToastRes(R.string.sd_card_unavailable);
            }
        } else {
            Intent intent = new Intent(this, CameraPictureActivity.class);
            // The in-app camera receives the tip text and hands its file path back in the "output"
            // extra.
            intent.putExtra("mia.take.photo.tip", takePhotoTip);
            this.startActivityForResult(intent, 1001);
        }
    }

    @Override
    public final void onMediaClick(LocalMediaFile item) {
        // In photo mode a tapped photo must pass the size check; if it fails, a toast is shown and
        // the picker stays open.
        if (SelectMediaType.Photo == mediaType && !ImageLoader.isPhotoBigEnough(item.path)) {
            AppUtils.showToast(getString(R.string.photo_too_small_tip));
            return;
        }
        // A single tap bypasses the selection entirely and returns a one-element list.
        ArrayList<LocalMediaFile> result = new ArrayList<>(1);
        result.add(item);
        finishWithResult(result);
    }

    @Override
    public final void onSelectionChanged(LocalMediaFile item, boolean addSelect) {
        // Removals are always allowed; only adds are checked against the limits.
        boolean allow = true;
        if (addSelect) {
            // The list is refreshed before counting, so the limit check sees the presenter's
            // current selection.
            selectedFiles = presenter.getSelectedFiles();
            if (SelectMediaType.Photo == mediaType) {
                // Checked before toggling, so with maxCount 9 and 9 files selected, 9 >= 9 refuses
                // the tenth. With maxCount 0, every add is refused, and a null list is refused
                // too.
                if (selectedFiles == null || selectedFiles.size() >= maxCount) {
                    AppUtils.showToast(String.format(getString(R.string.max_selcted_image_tips), maxCount));
                    allow = false;
                } else if (!ImageLoader.isPhotoBigEnough(item.path)) {
                    allow = false;
                    AppUtils.showToastRes(R.string.photo_too_small_tip);
                }
            } else if (SelectMediaType.Video == mediaType) {
                if (selectedFiles == null || selectedFiles.size() >= maxCount) {
                    AppUtils.showToast(String.format(getString(R.string.max_selcted_video_tips), maxCount));
                    allow = false;
                } else if (item.duration >= maxVideoDurationMs) {
                    AppUtils.showToastRes(R.string.selected_video_too_large);
                    allow = false;
                }
            }
        }
        if (allow) {
            // Toggles through the adapter and then redraws the "n/max" label.
            presenter.getAdapter().toggleSelection(item);
            updateSelectedCount();
        }
    }

    public final SelectMediaType getMediaType() {
        return mediaType;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("ImagePath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imagePath != null) {
            outState.putString("ImagePath", imagePath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and the picker stays open.
        if(resultCode == RESULT_OK) {
            String path = null;
            switch (requestCode) {
                case 1002:
                    path = imagePath;
                    break;
                case 1001:
                    path = data.getStringExtra("output");
                    break;
            }

            // Any other request code leaves path null. A path whose file does not exist is ignored
            // as well.
            if (null != path && new File(path).exists()) {
                // Unless QR codes are allowed, a photo containing one is rejected with a toast and
                // the picker stays open.
                if (!allowQrCode && AppUtils.isQrCodeFile(path)) {
                    AppUtils.showToastRes(R.string.sns_take_picture_contains_qr_code_tip);
                    return;
                }
                ArrayList<LocalMediaFile> result = new ArrayList<>(1);
                // Only the path is filled in on the returned LocalMediaFile.
                LocalMediaFile file = new LocalMediaFile();
                file.path = path;
                result.add(file);
                finishWithResult(result);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_image_activity);

        boolean bVideoOnly = getIntent().getBooleanExtra("mia.pick.video.only", false);
        // Video-only mode is the only way to get Video from the boolean extras; Photo is the
        // default.
        mediaType = bVideoOnly ? SelectMediaType.Video: SelectMediaType.Photo;
        maxCount = getIntent().getIntExtra("mia.pick.max.count", 1);
        multipleChoice = getIntent().getBooleanExtra("mia.multiple.choice", false);
        // The system camera is used unless the caller passes false.
        useSystemCamera = getIntent().getBooleanExtra("mia.use.system.camera", true);
        takePhotoTip = getIntent().getStringExtra("mia.take.photo.tip");
        allowQrCode = getIntent().getBooleanExtra("mia.pick.allow.qr.code", false);

        // extract and assure args.
        String type = getIntent().getStringExtra("mediaType");
        // A non-empty "mediaType" string overrides the video-only flag. It must match a constant
        // name exactly, such as "Video", because valueOf throws IllegalArgumentException
        // otherwise.
        if (!TextUtils.isEmpty(type)) mediaType = SelectMediaType.valueOf(type);
        if (mediaType == null) mediaType = SelectMediaType.Photo;
        // Negative limits are clamped to 0, which makes onSelectionChanged refuse every add.
        if (maxCount < 0) maxCount = 0;

        titleView = (TextView) this.findViewById(R.id.header_title_text);
        titleView.setSelected(false);
        folderListView = (ListView) this.findViewById(R.id.folder);
        gridView = (RecyclerView) this.findViewById(R.id.grid);
        doneView = (TextView) this.findViewById(R.id.select_done_textView);
        doneLayout = (RelativeLayout) this.findViewById(R.id.select_done_relativeLayout);
        selectedCountView = (TextView) this.findViewById(R.id.selct_photo_num_textView);
        doneView.setOnClickListener(new DoneClickListener(this));
        findViewById(R.id.header_left).setOnClickListener(new CancelClickListener(this));

        presenter = new MediaPicker();
        presenter.init(this, titleView, this);
        presenter.setQrCheckEnabled(allowQrCode);
        // Any type other than Video is set up as photos.
        boolean isPhoto = SelectMediaType.Video != mediaType;
        presenter.setup(isPhoto, folderListView, gridView);
        titleView.setOnClickListener(new TitleClickListener(this));

        // Multi-choice shows the done bar and the checkboxes, and starts the label at "0/max".
        if (multipleChoice) {
            doneLayout.setVisibility(View.VISIBLE);
            presenter.setCheckBoxVisible(true);
            updateSelectedCount();
        } else {
            doneLayout.setVisibility(View.GONE);
            presenter.setCheckBoxVisible(false);
        }
    }
}
