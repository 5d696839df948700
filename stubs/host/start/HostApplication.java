// Part of the start's host (Robolectric), not of the app: the app's own Application class, given the
// native library folder that a device has and Robolectric leaves unset (Fresco's SoLoader reads it).
package start;

import com.mia.miababy.application.AppInitializer;

import java.io.File;

public class HostApplication extends AppInitializer {

    @Override
    public void onCreate() {
        File libs = new File(getCacheDir(), "lib");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getPath();
        super.onCreate();
    }
}
