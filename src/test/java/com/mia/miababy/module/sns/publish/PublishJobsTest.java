/*
 * Drives note publishing and its helper screens under Robolectric with native graphics, so the
 * JPEG files written by photo and smallPhoto decode as real images. openPublish serves the publish
 * init and opens PublishActivity. Tests fill the title and text, hand picked photos, products or
 * labels back through receiveResult as the helper screens would, and check the requests recorded
 * for the sensitive-word check, the upload and the issue. Some tests open the helper screens
 * themselves, namely the photo picker, the camera, the preview, the bought-product history and the
 * label editor, and read their result intents. Gallery answers the picker's MediaStore queries,
 * and each test that installs it clears its static list first.
 */
package com.mia.miababy.module.sns.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendStandIn;

import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.exp.R;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.module.sns.publish.main.PublishActivity;
import com.mia.miababy.module.sns.publish.main.PublishLabelViewNew;
import com.mia.miababy.module.personal.profile.UserSpaceActivity;
import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.module.sns.publish.task.PublishManager;
import com.mia.miababy.module.sns.publish.media.MediaPickerConfig;
import com.mia.miababy.module.sns.publish.other.CameraPictureActivity;
import com.mia.miababy.module.sns.label.GroupLabelView;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import start.BackendTest;
import start.Host;

/** Picked photos are decoded by the native graphics, as in the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishJobsTest extends BackendTest {

    /**
     * A plain activity used only as the context that screens are started from.
     */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through its lifecycle, so it can start other activities.
        from = Robolectric.buildActivity(Activity.class).setup().get();
        // Signs in before any screen opens.
        login("u1", "s1");
    }

    /**
     * Writes a 400 by 300 JPEG at quality 90 to a new file; the picker accepts this size, while
     * the 100 by 100 smallPhoto is refused.
     */
    private File photo() throws Exception {
        File file = data.newFile("photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Serves a prompt and one label, Sleep with id 9, then opens the publisher through
     * openPublishOrLive with false.
     */
    private PublishActivity openPublish() throws Exception {
        answer("/koubei/issue_init/", "{\"publish_text\":\"Tell us about it\",\"labels\":[{\"id\":\"9\",\"title\":\"Sleep\"}]}");
        ActivityNavigator.openPublishOrLive(from, false);
        return (PublishActivity) Host.openNext();
    }

    /** A note with a title, text and a photo is checked, uploaded and posted. */
    @Test
    public void publishNoteWithAPhoto() throws Exception {
        answer("/group/checkSensitiveWords/", "{}");
        // The upload answers with a bare JSON string, the image's URL, which the issue request
        // must then include.
        answer("/upload/pic/", "\"http://img.example/1.jpg\"");
        answer("/group/issue/", "{\"subject_info\":{\"id\":\"n1\"}}");
        PublishActivity publish = openPublish();
        // subject is the issue_type sent for notes.
        assertEquals("subject", first("/koubei/issue_init/").params.get("issue_type"));
        assertTrue(Host.texts(publish).toString(), Host.texts(publish).contains("Sleep"));

        // Selects the served Sleep label, so the labels parameter of the issue request mentions
        // it.
        find(publish.getWindow().getDecorView(), GroupLabelView.class).performClick();
        ((EditText) publish.findViewById(R.id.publish_title)).setText("Our night");
        ((EditText) publish.findViewById(R.id.publish_content)).setText("She slept all night long");
        LocalMediaFile picked = new LocalMediaFile(photo().getPath(), "photo.jpg", 1L);
        ArrayList<LocalMediaFile> output = new ArrayList<LocalMediaFile>();
        output.add(picked);
        // The picker's result carries the picked files in the output extra as a list of
        // LocalMediaFile.
        Intent result = new Intent().putExtra("output", output);
        ((GridView) publish.findViewById(R.id.publish_pic_grid_view)).getChildAt(0).performClick();
        // Tapping the first grid cell starts CameraActivity for a result.
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), picker.getComponent().getClassName());
        // Hands the picked list back as if the picker had returned it.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, result);
        publish.findViewById(R.id.publish).performClick();
        // The check, the upload and the issue follow one another, so settle runs twice.
        Host.settle();
        Host.settle();

        BackendStandIn.Recorded issue = first("/group/issue/");
        assertEquals("Our night", issue.params.get("title"));
        assertEquals("She slept all night long", issue.params.get("text"));
        assertTrue(issue.params.get("image_infos"), issue.params.get("image_infos").contains("http://img.example/1.jpg"));
        assertTrue(issue.params.get("labels"), issue.params.get("labels").contains("Sleep"));
        assertTrue(publish.isFinishing());
        // After posting, the publisher finishes and opens the user's space.
        assertEquals(UserSpaceActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /** A photo that fails to upload is retried three times, then the note waits in the drafts and is not posted. */
    @Test
    public void failedUploadIsRetriedThenKept() throws Exception {
        // Only the check is answered; /upload/pic/ has no reply, so every upload fails.
        answer("/group/checkSensitiveWords/", "{}");
        PublishActivity publish = openPublish();
        ((EditText) publish.findViewById(R.id.publish_title)).setText("Our night");
        ((EditText) publish.findViewById(R.id.publish_content)).setText("She slept all night long");
        ((GridView) publish.findViewById(R.id.publish_pic_grid_view)).getChildAt(0).performClick();
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        ArrayList<LocalMediaFile> output = new ArrayList<LocalMediaFile>();
        output.add(new LocalMediaFile(photo().getPath(), "photo.jpg", 1L));
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("output", output));

        publish.findViewById(R.id.publish).performClick();
        Host.settle();
        Host.settle();

        // Four uploads: the first try plus three retries.
        assertEquals(4, sent("/upload/pic/").size());
        assertTrue(sent("/group/issue/").isEmpty());
        // getTasks(0) returns the kept drafts; the failed note is the only one, and
        // isWordCountReached still holds for it.
        List<PublishDraft> drafts = PublishManager.getTasks(0);
        assertEquals(1, drafts.size());
        assertTrue(drafts.get(0).isWordCountReached());
    }

    /** No title, too short a text or a sensitive word keeps the note from being posted. */
    @Test
    public void publishRefusedByItsChecks() throws Exception {
        // The check answers with code 1001 and an alert, which must appear as the latest toast.
        Host.answer(data.getRoot(), "/group/checkSensitiveWords/", "{\"code\":1001,\"alert\":\"Contains blocked words\"}");
        PublishActivity publish = openPublish();
        EditText title = (EditText) publish.findViewById(R.id.publish_title);
        EditText content = (EditText) publish.findViewById(R.id.publish_content);

        // First tap: text but no title.
        content.setText("She slept all night long");
        publish.findViewById(R.id.publish).performClick();
        title.setText("Our night");
        // Four is four characters, too short for the text rule, so this tap is also stopped before
        // the check.
        content.setText("Four");
        publish.findViewById(R.id.publish).performClick();
        Host.settle();
        assertTrue(sent("/group/checkSensitiveWords/").isEmpty());
        // The latest toast is the short-text tip, and no check request was sent.
        assertEquals(publish.getString(R.string.publish_content_commit_tip), ShadowToast.getTextOfLatestToast());

        content.setText("She slept all night long");
        publish.findViewById(R.id.publish).performClick();
        Host.settle();
        // With a title and a long enough text, the check runs once, and its refusal ends the
        // attempt.
        assertEquals(1, sent("/group/checkSensitiveWords/").size());
        assertEquals("Contains blocked words", ShadowToast.getTextOfLatestToast());
        assertTrue(sent("/group/issue/").isEmpty());
        assertFalse(publish.isFinishing());
        // The screen stays open and the publish button is enabled again, so the note can be sent
        // again.
        assertTrue(publish.findViewById(R.id.publish).isEnabled());
    }

    /** Cancelling the event's confirm tip sends nothing and leaves publish to be tapped again. */
    @Test
    public void cancelTheConfirmTipThenPublishAgain() throws Exception {
        // An init with confirm_doc makes the publish tap ask for confirmation first.
        answer("/koubei/issue_init/", "{\"confirm_doc\":\"Post it to the event?\"}");
        ActivityNavigator.openPublishOrLive(from, false);
        PublishActivity publish = (PublishActivity) Host.openNext();
        ((EditText) publish.findViewById(R.id.publish_title)).setText("Our night");
        ((EditText) publish.findViewById(R.id.publish_content)).setText("She slept all night long");

        publish.findViewById(R.id.publish).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets anything queued by the cancel finish before nothing-sent is checked.
        Host.settle();

        assertTrue(sent("/group/checkSensitiveWords/").isEmpty());
        // Cancelling leaves the publish button enabled for another tap.
        assertTrue(publish.findViewById(R.id.publish).isEnabled());
    }

    /** The picker lists the gallery's photos, refuses one too small, and returns the checked ones. */
    @Test
    public void pickPhotosFromTheGallery() throws Exception {
        // Registers Gallery under the MediaStore authority, so the picker's queries reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // photos is static and shared across tests, so it is cleared first.
        Gallery.photos.clear();
        // The large photo is added first and so gets the larger DATE_ADDED, which lists it before
        // the small one.
        Gallery.photos.add(photo().getPath());
        Gallery.photos.add(smallPhoto().getPath());
        PublishActivity publish = openPublish();
        ((GridView) publish.findViewById(R.id.publish_pic_grid_view)).getChildAt(0).performClick();
        // peek leaves the intent queued; Host.open then starts the picker as a real activity.
        Intent pickerIntent = shadowOf(publish).peekNextStartedActivityForResult().intent;
        CameraActivity picker = (CameraActivity) Host.open(pickerIntent);

        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.grid);
        // One more item than the two photos; below, child 1 is the large photo and child 2 the
        // small one.
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.getChildAt(2).findViewById(R.id.checkBox).performClick();
        // Checking the 100 by 100 photo is refused with photo_too_small_tip.
        assertEquals(publish.getString(R.string.photo_too_small_tip), ShadowToast.getTextOfLatestToast());
        grid.getChildAt(1).findViewById(R.id.checkBox).performClick();
        // The counter reads 1/9 after one photo is checked.
        assertEquals("1/9", ((TextView) picker.findViewById(R.id.selct_photo_num_textView)).getText().toString());
        picker.findViewById(R.id.select_done_textView).performClick();

        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The picker returns its choice in the output extra.
        List<LocalMediaFile> output = (List<LocalMediaFile>) result.getSerializableExtra("output");
        assertEquals(1, output.size());
        // The one returned file is the large photo, the first gallery entry.
        assertEquals(Gallery.photos.get(0), output.get(0).path);
    }

    /** With no camera on the device, the app's own camera shows the camera permission tip. */
    @Test
    public void cameraThatFailsShowsThePermissionTip() throws Exception {
        // Gallery is installed but left empty.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Gallery.photos.clear();
        MediaPickerConfig config = new MediaPickerConfig();
        config.showCamera = false;
        ActivityNavigator.openCameraForResult(from, 1, config);
        CameraActivity picker = (CameraActivity) Host.openNext();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.grid);
        // The camera cell is child 0 of the grid.
        grid.getChildAt(0).findViewById(R.id.camera).performClick();

        // The started camera intent is opened as a real activity; with no camera on the test
        // device, it shows the permission tip.
        Activity camera = Host.open(shadowOf(picker).getNextStartedActivityForResult().intent);

        assertEquals(CameraPictureActivity.class, camera.getClass());
        assertEquals(camera.getString(R.string.camera_quanxian_close_tip), ShadowToast.getTextOfLatestToast());
    }

    /** Tapping a picked photo previews it; deleting it there takes it off the note. */
    @Test
    public void previewAndDeleteAPickedPhoto() throws Exception {
        PublishActivity publish = openPublish();
        GridView grid = (GridView) publish.findViewById(R.id.publish_pic_grid_view);
        grid.getChildAt(0).performClick();
        Intent pickerIntent = shadowOf(publish).getNextStartedActivityForResult().intent;
        ArrayList<LocalMediaFile> output = new ArrayList<LocalMediaFile>();
        // Two photos are picked, the large one first.
        output.add(new LocalMediaFile(photo().getPath(), "photo.jpg", 2L));
        output.add(new LocalMediaFile(smallPhoto().getPath(), "small.jpg", 1L));
        shadowOf(publish).receiveResult(pickerIntent, Activity.RESULT_OK, new Intent().putExtra("output", output));
        Host.settle();
        // The grid has one more cell than the two picked photos.
        assertEquals(3, grid.getAdapter().getCount());

        // The tap on the second photo is sent as a raw down and up touch pair, 50 ms apart at (5,
        // 5), rather than as performClick.
        View second = grid.getChildAt(1);
        long now = android.os.SystemClock.uptimeMillis();
        second.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        second.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Host.settle();
        Intent previewIntent = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The intent is parcelled first, so its extras arrive as copies read back from a parcel,
        // the way they cross between screens.
        Activity preview = Host.open(parcelled(previewIntent));
        // 2/2: the second of two photos is shown.
        assertTrue(Host.texts(preview).toString(), Host.texts(preview).contains("2/2"));

        preview.findViewById(R.id.deletePhoto_imageView).performClick();
        // After the delete, one photo is left and it is shown as 1/1.
        assertTrue(Host.texts(preview).toString(), Host.texts(preview).contains("1/1"));
        // The back press sets the result, which is parcelled and handed back to the publisher.
        preview.onBackPressed();
        shadowOf(publish).receiveResult(previewIntent, Activity.RESULT_OK, parcelled(shadowOf(preview).getResultIntent()));

        // One photo cell fewer than before.
        assertEquals(2, grid.getAdapter().getCount());
    }

    /** A bought product picked for the note is listed with it, brings its brand label, and is not added twice. */
    @Test
    public void chooseABoughtProduct() throws Exception {
        // One bought record with its item and its brand.
        answer("/group/boughtrecords", "[{\"item_id\":\"i1\",\"item_name\":\"Soft blanket\",\"brand_id\":\"b1\",\"brand_name\":\"Cosy\"}]");
        PublishActivity publish = openPublish();
        publish.findViewById(R.id.publish_add_product_button).performClick();
        Intent historyIntent = shadowOf(publish).getNextStartedActivityForResult().intent;
        Activity history = Host.open(historyIntent);
        assertTrue(Host.texts(history).toString(), Host.texts(history).contains("Soft blanket"));

        ListView list = ((PullToRefreshListView) history.findViewById(R.id.brand_listView)).getRefreshableView();
        // Skips rows whose adapter item is not a MYBoughtRecord, to find the product's row.
        int row = 0;
        while (!(list.getAdapter().getItem(row) instanceof MYBoughtRecord)) {
            row++;
        }
        list.performItemClick(list.getChildAt(row), row, 0);
        // Picking a product finishes the history screen with the product in its result.
        assertTrue(history.isFinishing());
        Intent picked = shadowOf(history).getResultIntent();
        // The same result is delivered twice; the second time must be refused with the repeat
        // toast.
        shadowOf(publish).receiveResult(historyIntent, Activity.RESULT_OK, picked);
        shadowOf(publish).receiveResult(historyIntent, Activity.RESULT_OK, picked);

        assertEquals(publish.getString(R.string.publish_relation_product_repeat), ShadowToast.getTextOfLatestToast());
        // Only one related product is listed.
        assertEquals(1, ((RecyclerView) publish.findViewById(R.id.relation_recycler_view)).getAdapter().getItemCount());
        // The product's brand name, Cosy, shows on the note.
        assertTrue(Host.texts(publish).contains("Cosy"));
    }

    /** Searching the products by keyword; with nothing found the keyword is offered as a label. */
    @Test
    public void searchProductsForTheNote() throws Exception {
        answer("/group/boughtrecords", "[]");
        answer("/group/getSearchItems/", "{\"items\":[]}");
        // Opened with null from the plain host activity.
        ActivityNavigator.openBuyHistoryForResult(from, null);
        Activity history = Host.openNext();

        ((EditText) history.findViewById(R.id.search_input)).setText(" swaddle ");
        // Lets the search request and its reply finish.
        Host.settle();

        BackendStandIn.Recorded search = first("/group/getSearchItems/");
        // The keyword is sent without its surrounding spaces.
        assertEquals("swaddle", search.params.get("key"));
        assertEquals("1", search.params.get("page"));
        // The search asks for page 1 with 20 items.
        assertEquals("20", search.params.get("count"));
        // With no items found, the trimmed keyword is shown.
        assertTrue(Host.texts(history).toString(), Host.texts(history).contains("swaddle"));
    }

    /** A custom label is cut to 15 characters and comes back selected on the note. */
    @Test
    public void addACustomLabel() throws Exception {
        PublishActivity publish = openPublish();
        publish.findViewById(R.id.add_label_button).performClick();
        Intent labelIntent = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The label editor opens as a real activity from the intent the publisher started.
        Activity label = Host.open(labelIntent);

        ((EditText) label.findViewById(R.id.search_input)).setText("Bedtime routines ok");
        // Typing more than the allowed length shows the label_length toast.
        assertEquals(publish.getString(R.string.label_length), ShadowToast.getTextOfLatestToast());
        label.findViewById(R.id.imageView1).performClick();
        // Bedtime routines ok has 19 characters; its first 15 give Bedtime routine.
        assertEquals("Bedtime routine", shadowOf(label).getResultIntent().getStringExtra("tag"));
        shadowOf(publish).receiveResult(labelIntent, Activity.RESULT_OK, shadowOf(label).getResultIntent());

        PublishLabelViewNew labels = (PublishLabelViewNew) publish.findViewById(R.id.publish_label_view);
        // The returned label is the only selected one.
        assertEquals(1, labels.getSelectedLabel().size());
        assertEquals("Bedtime routine", labels.getSelectedLabel().get(0).title);
    }

    /** An intent as it crosses to another screen on a device: written out and read back. */
    private static Intent parcelled(Intent intent) {
        // Writes the intent into a fresh parcel and rewinds to position 0 so the read starts at
        // the beginning, then builds a new Intent from it and recycles the parcel once the copy
        // exists.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /**
     * A 100 by 100 JPEG at quality 90, the size the picker refuses as too small.
     */
    private File smallPhoto() throws Exception {
        File file = data.newFile("small.jpg");
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Depth-first search that returns the first view, the start view included, that is an instance
     * of type, or null if none is.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The device's media store (test stand-in): the photos it lists, newest first. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so a test fills it before the provider is queried; the order of entries sets the
         * listing order.
         */
        static final List<String> photos = new ArrayList<String>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().contains("images/media")) {
                for (int i = 0; i < photos.size(); i++) {
                    Object[] row = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        String column = projection[c];
                        row[c] = column.equals(MediaStore.MediaColumns.DATA) ? photos.get(i)
                                : column.equals(MediaStore.MediaColumns.DISPLAY_NAME) ? new File(photos.get(i)).getName()
                                : column.equals(MediaStore.MediaColumns.DATE_ADDED) ? (Object) (photos.size() - i) : (Object) (i + 1);
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider started.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME types, inserts, deletes or updates are served; only query returns content.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
