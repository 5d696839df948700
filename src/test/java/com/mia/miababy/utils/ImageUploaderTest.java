package com.mia.miababy.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.UploadPicType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ImageUploaderTest extends BackendTest {

    /**
     * Writes a blank ARGB bitmap of the given width and height as a JPEG at quality 90, so the
     * uploader can read real dimensions.
     */
    private String picture(String name, int width, int height) throws Exception {
        File file = data.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** Uploads the pictures through the backend stand-in and returns what the listener got. */
    private ArrayList<MYImage> upload(String... paths) throws Exception {
        // Every picture gets the same URL back.
        Host.answer(data.getRoot(), "/upload/pic/", "{\"code\":200,\"content\":\"http://img/p.jpg\"}");
        final ArrayList<MYImage> uploaded = new ArrayList<MYImage>();
        new ImageUploader().upload(new ArrayList<String>(Arrays.asList(paths)), new UploadListener() {
            @Override
            public void onSuccess(ArrayList<MYImage> images) {
                uploaded.addAll(images);
            }

            @Override
            public void onFailure() {
            }
        }, UploadPicType.user_returns);
        // Settling runs the queued uploads; without it the list would be read before any callback.
        Host.settle();
        return uploaded;
    }

    /** Pictures go up one after another, a vanished file is skipped, and the URLs come back with each picture's size. */
    @Test
    public void picturesUploadInTurnSkippingMissingOnes() throws Exception {
        // The middle path is never written, so that file is missing.
        ArrayList<MYImage> uploaded = upload(picture("a.jpg", 40, 30), new File(data.getRoot(), "gone.jpg").getPath(),
                picture("c.jpg", 20, 60));

        // Two requests for three paths: gone.jpg is skipped without a request.
        assertEquals(2, backend.requests().size());
        assertEquals("a.jpg", backend.requests().get(0).files.get("pic")[0]);
        assertEquals("c.jpg", backend.requests().get(1).files.get("pic")[0]);
        assertEquals(2, uploaded.size());
        assertEquals("http://img/p.jpg", uploaded.get(1).url);
        // 20 × 60 comes from c.jpg, which is the second image because gone.jpg produced none.
        assertEquals(20, uploaded.get(1).width);
        assertEquals(60, uploaded.get(1).height);
    }

    /** A vanished last picture is skipped too, and the upload still ends with the pictures that went up. */
    @Test
    public void uploadEndsWhenTheLastPictureIsMissing() throws Exception {
        ArrayList<MYImage> uploaded = upload(picture("a.jpg", 40, 30), new File(data.getRoot(), "gone.jpg").getPath());

        // One request for two paths, and the listener still gets the one picture that went up.
        assertEquals(1, backend.requests().size());
        assertEquals(1, uploaded.size());
        assertEquals("http://img/p.jpg", uploaded.get(0).url);
    }
}
