// Part of the start's host (Robolectric), not of the app: the app's own Application class, given what a
// device gives it and Robolectric leaves unset: the native library folder (Fresco's SoLoader reads it),
// and a process named as the package, whose /proc/<pid>/cmdline the app reads for its process name
// (the JVM's own reads "java"): the host starts one (it waits on its input, so it ends with the JVM)
// and gives its pid as the app's.
package start;

import com.mia.miababy.application.AppInitializer;

import org.robolectric.shadows.ShadowProcess;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class HostApplication extends AppInitializer {

    private static Process process;
    private static int pid;

    @Override
    public void onCreate() {
        File libs = new File(getCacheDir(), "lib");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getPath();
        ShadowProcess.setPid(processPid());
        super.onCreate();
    }

    /** The pid of a process whose command line is the package's name alone, started once. */
    private int processPid() {
        if (process == null) {
            try {
                process = new ProcessBuilder("bash", "-c", "echo $$; exec -a \"$0\" cat", getPackageName()).start();
                BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
                pid = Integer.parseInt(out.readLine());
                // cat echoes the line back once it runs under the package's name.
                process.getOutputStream().write('\n');
                process.getOutputStream().flush();
                out.readLine();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return pid;
    }
}
