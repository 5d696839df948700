/*
 * Checks that ImageLoader.display gives a SimpleDraweeView a Fresco controller naming the given
 * URL, both with and without a target size. It also checks that a null URL replaces that
 * controller. App and Fresco are initialized before each test, ahead of any view being made.
 */
package com.mia.commons.image;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        App.init(app);
        // Robolectric's application has no native library folder, which SoLoader needs.
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        // Fresco has to be initialized before a SimpleDraweeView can be constructed.
        Fresco.initialize(app);
    }

    @Test
    public void displayHandsTheUrlToTheView() {
        SimpleDraweeView view = new SimpleDraweeView(app);

        ImageLoader.display("http://localhost/a.jpg", view);
        // The test relies on the controller's toString including the requested URL.
        assertTrue(view.getController().toString().contains("http://localhost/a.jpg"));

        ImageLoader.display("http://localhost/b.jpg", view, 100, 80);
        assertTrue(view.getController().toString().contains("http://localhost/b.jpg"));

        // With a null URL, the controller no longer names b.jpg. What it shows instead is not
        // checked.
        ImageLoader.display(null, view);
        assertFalse(view.getController().toString().contains("http://localhost/b.jpg"));
    }
}
