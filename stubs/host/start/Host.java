// Part of the start's host (Robolectric), not of the app: opens the app's screens the way Android
// would, lets the main thread and the backend stand-in's answers run, follows the screens the app
// opens, and prints and pictures them. The start (AppStart) and the tests both use it.
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStandIn;

import com.mia.miababy.module.developer.DeveloperActivityDIYHostActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public final class Host {

    private Host() {
    }

    /** Starts the backend stand-in on the data folder and points the app's custom host at it. */
    public static BackendStandIn backend(File data) throws IOException {
        BackendStandIn backend = BackendStandIn.start(data);
        DeveloperActivityDIYHostActivity.diyHost = backend.url();
        return backend;
    }

    /** Writes the stand-in's answer for an API path ("/item/info/") into the data folder. */
    public static void answer(File data, String path, String json) throws IOException {
        String name = path.replaceAll("^/+|/+$", "");
        File file = new File(data, name + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the screen that the intent resolves to, as Android would, and lets it load. */
    public static Activity open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next screen the app started, if any: taken off the queue and opened. */
    public static Activity openNext() {
        Intent intent = nextStarted();
        return intent == null ? null : open(intent);
    }

    /** The intent of the next screen the app started, taken off the queue. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Lets the main thread run its messages and the stand-in's answers come in: 3 s of the main
     * thread's clock, in steps, with the network threads running in between. Messages run one at a
     * time and the clock moves on while they run, as on a device, so that an animation that posts
     * itself again until its time is up ends.
     */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int step = 0; step < 30; step++) {
            long end = SystemClock.uptimeMillis() + 100;
            for (int ran = 1; ; ran++) {
                long next = looper.getNextScheduledTaskTime().toMillis();
                if (next == 0 || next > end) {
                    break;
                }
                if (next > SystemClock.uptimeMillis()) {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(next - SystemClock.uptimeMillis()));
                }
                looper.runOneTask();
                if (ran % 20 == 0 && SystemClock.uptimeMillis() < end) {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(1));
                }
            }
            if (SystemClock.uptimeMillis() < end) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The texts that show on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Prints the screen's activity and texts and saves its picture into the folder. */
    public static void show(Activity activity, File folder, String name) throws IOException {
        System.out.println("start: screen " + name + " " + activity.getClass().getName() + " " + texts(activity));
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            folder.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
