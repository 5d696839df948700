/*
 * Drives the local media picker: it queries the MediaStore for photos or videos, groups the files
 * into folders by parent directory and feeds both the grid adapter and the folder list. Calls must
 * run in order: init, then setup. setup builds the adapters and views and starts MediaLoadTask,
 * whose background loadMedia fills mediaFiles and folders and whose onLoadFinished publishes them.
 * The folder listeners reach into its package-private views, adapters and lists directly, and
 * setQrCheckEnabled only reaches the grid if it is called before setup.
 */
package com.mia.miababy.module.sns.publish.media;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.Folder;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.module.sns.publish.media.CameraActivity.SelectMediaType;
import com.mia.miababy.module.sns.publish.other.GridDividerDecoration;
import com.mia.miababy.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MediaPicker {

    private CameraActivity activity;

    private SelectMediaType mediaType;

    /**
     * Folders found in mediaFiles, each holding its own list of files; buildFolders fills this
     * once.
     */
    private ArrayList<Folder> folders = new ArrayList<>();

    /**
     * Guards buildFolders so that folders are built only once per MediaPicker, even if loadMedia
     * runs again.
     */
    private boolean foldersBuilt = false;

    private boolean showCamera = false;
    /**
     * All files from the last query, newest first by DATE_ADDED. loadMedia writes it on the
     * background thread, and the main thread reads it after loading ends.
     */
    List<LocalMediaFile> mediaFiles = new ArrayList<>();

    /**
     * Copied into the grid adapter during setup, so it must be set before setup is called.
     */
    private boolean qrCheckEnabled;

    /**
     * Thumbnail table columns: index 0 is the thumbnail file path and index 1 is the id of the
     * image it belongs to.
     */
    private final String[] imageProjection = new String[]{MediaStore.Images.Thumbnails.DATA, MediaStore.Images.Thumbnails.IMAGE_ID};
    /**
     * Index 2 (DATE_ADDED) is the sort key. The loaders read columns by these indexes, so the
     * order of this array matters.
     */
    private final String[] photoProjection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID};
    /**
     * The first four columns match the photo projection, followed by size at index 4 and duration
     * at index 5.
     */
    private final String[] videoProjection = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media._ID, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};

    MediaGridAdapter mediaAdapter;
    FolderAdapter folderAdapter;

    RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    /**
     * The folder the grid is showing, or null when it shows all media.
     */
    Folder currentFolder;
    TextView folderButton;

    ListView folderListView;

    private MediaSelectListener listener;

    /**
     * Copies a thumbnail path onto the first file in mediaFiles that equals thumb. The match rests
     * on LocalMediaFile.equals, and thumb carries only an id and mThumb. Each call scans the whole
     * list.
     */
    private void updateThumb(LocalMediaFile thumb) {
        for (LocalMediaFile file : this.mediaFiles) {
            if (file.equals(thumb)) {
                file.mThumb = thumb.mThumb;
                break;
            }
        }

    }

    final String getAllLabel() {
        // Returns null for any type other than Photo or Video.
        return this.mediaType == SelectMediaType.Photo ? this.activity.getString(R.string.all_photo) : (this.mediaType == SelectMediaType.Video ? this.activity.getString(R.string.all_video) : null);
    }

    private void buildFolders() {
        // Runs only once; after foldersBuilt is set, later calls do nothing.
        if (this.mediaFiles != null && !this.foldersBuilt) {

            for (LocalMediaFile file : this.mediaFiles) {
                File mediaFile = new File(file.path);
                // Files missing on disk are skipped, so the folder totals can be lower than
                // mediaFiles.size().
                if (mediaFile.exists()) {
                    File parent = mediaFile.getParentFile();
                    if (parent.exists()) {
                        Folder folder = new Folder();
                        folder.name = parent.getName();
                        folder.path = parent.getAbsolutePath();
                        folder.cover = file;
                        // Folders are matched with contains and indexOf, so this relies on Folder
                        // equality. The first file met in a folder becomes its cover, and because
                        // mediaFiles is newest first, that is the folder's newest file.
                        if (!folders.contains(folder)) {
                            List<LocalMediaFile> localFiles = new ArrayList();
                            localFiles.add(file);
                            folder.mediaFiles = (localFiles);
                            folders.add(folder);
                        } else { // 更新
                            Folder f = folders.get(folders.indexOf(folder));
                            f.mediaFiles.add(file);
                        }
                    }
                }
            }
            this.foldersBuilt = true;
        }
    }

    /**
     * Reads the image thumbnail table and returns one entry per row whose path exists on disk.
     * Each entry carries only the image id and the thumbnail path.
     */
    private ArrayList<LocalMediaFile> queryPhotoThumbs() {
        ArrayList<LocalMediaFile> thumbs = new ArrayList<>();
        Uri uri = null;
        String[] projection = null;
        if (SelectMediaType.Photo == this.mediaType) {
            uri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
            projection = this.imageProjection;
        }
        Cursor cursor = this.activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                thumbs.clear();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String id = null;
                        String path = null;
                        if (SelectMediaType.Photo == this.mediaType) {
                            id = cursor.getString(cursor.getColumnIndex(this.imageProjection[1]));
                            path = cursor.getString(cursor.getColumnIndex(this.imageProjection[0]));
                        }
                        LocalMediaFile thumb = new LocalMediaFile();
                        thumb.id = id;
                        // Rows with no path or a missing file are dropped, so bindImage falls back
                        // to the full image path for those files.
                        if(null != path && new File(path).exists()) {
                            thumb.mThumb = path;
                            thumbs.add(thumb);
                        }
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return thumbs;
    }

    /**
     * Follows the same walk as the photo branch of loadMedia, but also keeps size and duration so
     * the grid can show each video's length.
     */
    private void loadVideos() {
        Uri dataUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String orderBy = this.videoProjection[2] + " DESC";
        String[] projection = this.videoProjection;
        Cursor cursor = this.activity.getContentResolver().query(dataUri, projection, null, null, orderBy);
        if (cursor != null) {
            try {
                // The list is cleared only when the query returns a cursor, so a null cursor keeps
                // the previous entries.
                this.mediaFiles.clear();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String path = cursor.getString(cursor.getColumnIndex(this.videoProjection[0]));
                        String name = cursor.getString(cursor.getColumnIndex(this.videoProjection[1]));
                        long dateAdded = cursor.getLong(cursor.getColumnIndex(this.videoProjection[2]));
                        int id = cursor.getInt(cursor.getColumnIndex(this.videoProjection[3]));
                        long size = cursor.getLong(cursor.getColumnIndex(this.videoProjection[4]));
                        long duration = cursor.getLong(cursor.getColumnIndex(this.videoProjection[5]));

                        // Rows with an empty path are skipped.
                        if (!TextUtils.isEmpty(path)) {
                            LocalMediaFile mediaFile = new LocalMediaFile(path, name,
                                    dateAdded);
                            mediaFile.id = String.valueOf(id);
                            mediaFile.size = size;
                            mediaFile.duration = duration;
                            this.mediaFiles.add(mediaFile);
                        }
                    }

                    while (cursor.moveToNext());
                }

                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Must be called before setup, which reads activity and folderButton.
     */
    public final void init(CameraActivity activity, TextView folderButton, MediaSelectListener listener) {
        this.folderButton = folderButton;
        this.activity = activity;
        this.listener = listener;
    }

    public final void setQrCheckEnabled(boolean qrCheckEnabled) {
        this.qrCheckEnabled = qrCheckEnabled;
    }

    /**
     * Needs init first. Builds the grid adapter and folder list, disables the folder button until
     * loading ends and shows a progress indicator that onLoadFinished later dismisses.
     */
    public final void setup(boolean showCamera, ListView folderListView, RecyclerView recyclerView) {
        this.showCamera = showCamera;
        this.folderListView = folderListView;
        this.recyclerView = recyclerView;

        // The media type is read once here, and the adapters and loaders use this value from then
        // on.
        this.mediaType = this.activity.getMediaType();

        this.mediaAdapter = new MediaGridAdapter(this.activity, this.showCamera);
        this.mediaAdapter.setListener(this.listener);
        this.mediaAdapter.setSelectMediaType(this.mediaType);
        this.mediaAdapter.setQrCheckEnabled(this.qrCheckEnabled);

        String all = getAllLabel();
        this.folderButton.setText(all);
        // The button stays disabled until onLoadFinished, so the folder list cannot be opened
        // before the folders exist.
        this.folderButton.setEnabled(false);

        this.layoutManager = new GridLayoutManager(this.activity, 3);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.addItemDecoration(new GridDividerDecoration(this.activity));
        this.recyclerView.setAdapter(this.mediaAdapter);

        this.folderAdapter = new FolderAdapter(this.activity);
        this.folderAdapter.setAllFolderName(all);
        // Bottom padding is one eighth of the screen height; for example, 240 px on a 1920 px
        // screen.
        this.folderListView.setPadding(0, 0, 0, DensityUtil.getScreenHeight() / 8);
        this.folderListView.setAdapter(this.folderAdapter);
        this.folderListView.setVisibility(View.GONE);
        this.folderListView.setOnTouchListener(new FolderPopupTouchListener(this));
        this.folderListView.setOnItemClickListener(new FolderItemClickListener(this));

        this.activity.showProgressLoading();
        // The argument goes to doInBackground, which does not read it.
        new MediaLoadTask(this).execute("all");
    }

    /**
     * Returns true only if the list was visible and has now been hidden.
     */
    public final boolean hideFolderList() {
        boolean isHide = false;
        if (this.folderListView.getVisibility() == View.VISIBLE) {
            isHide = true;

            this.folderListView.setVisibility(View.GONE);
            this.folderButton.setSelected(false);
        }

        return isHide;
    }

    public final void toggleFolderList() {
        // Does nothing while the folder adapter reports itself empty.
        if (!this.folderAdapter.isEmpty()) {
            if (this.folderListView.getVisibility() == View.VISIBLE) {
                this.folderListView.setVisibility(View.GONE);
                this.folderButton.setSelected(false);
            } else {
                this.folderListView.setVisibility(View.VISIBLE);
                this.folderButton.setSelected(true);
            }

            int select = this.folderAdapter.getSelectedIndex();
            // For example, selected index 4 gives setSelection(3), while index 0 stays 0.
            select = select != 0 ? select - 1 : select;

            this.folderListView.setSelection(select);
        }

    }

    public final void setCheckBoxVisible(boolean showCheckBox) {
        this.mediaAdapter.setShowCheckBox(showCheckBox);
    }

    public final void onLoadFinished() {
        // An empty result shows a notice only for videos; an empty photo list just leaves the grid
        // empty.
        if (this.mediaFiles.isEmpty() && this.mediaType == SelectMediaType.Video) {
            AppUtils.showToastRes(R.string.no_local_video);
        }

        // Runs on the main thread after loadMedia. It hands over the loaded data, re-enables the
        // folder button and dismisses the progress indicator that setup showed.
        this.folderAdapter.setFolders(this.folders);
        this.mediaAdapter.setItems(this.mediaFiles);
        this.folderButton.setEnabled(true);
        this.activity.dismissProgressLoading();
    }


    /**
     * Runs on a background thread from MediaLoadTask, so it only fills mediaFiles and folders and
     * touches no views. It queries images or videos newest first, attaches thumbnail paths for
     * photos, then groups the files into folders.
     */
    public final void loadMedia() {
        if (SelectMediaType.Photo == this.mediaType) {
            String orderBy = photoProjection[2] + " DESC";
            Cursor cursor = this.activity.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoProjection, null, null,
                    orderBy);
            if (cursor != null) {
                try {
                    this.mediaFiles.clear();
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            String path = cursor.getString(cursor.getColumnIndex(photoProjection[0]));
                            String name = cursor.getString(cursor.getColumnIndex(photoProjection[1]));
                            long dateAdded = cursor.getLong(cursor.getColumnIndex(photoProjection[2]));
                            int id = cursor.getInt(cursor.getColumnIndex(photoProjection[3]));

                            if (!TextUtils.isEmpty(path)) {
                                LocalMediaFile mediaFile = new LocalMediaFile(path, name,
                                        dateAdded);
                                mediaFile.id = String.valueOf(id);
                                this.mediaFiles.add(mediaFile);
                            }

                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (SelectMediaType.Video == this.mediaType) {
            loadVideos();
        }

        // Thumbnails and folders are built only when at least one file was found.
        if (!this.mediaFiles.isEmpty()) {
            if (SelectMediaType.Photo == this.mediaType) {
                for (LocalMediaFile thumb : queryPhotoThumbs()) {
                    this.updateThumb(thumb);
                }
            }
            this.buildFolders();
        }
    }

    public final List<LocalMediaFile> getSelectedFiles() {
        return this.mediaAdapter.getSelectedFiles();
    }

    public final MediaGridAdapter getAdapter() {
        return this.mediaAdapter;
    }
}
