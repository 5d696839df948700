// The start's host runner (not part of the app): starts the backend stand-in on this machine, points
// the app at it through its custom-host setting, and runs the app in Robolectric from its manifest:
// the Application, then the launcher, then each screen that the app's own code opens. It prints each
// screen (activity and the texts that show) and saves a PNG of it under target/start/. Given a link
// (-Dstart.link=miyabaobei://...), it opens it next through the app's own routing.
// Run: mvn test -Dtest=AppStart [-Dstart.link=...] [-Dstart.data=<folder of JSON answers>]
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStandIn;

import com.mia.miababy.module.developer.DeveloperActivityDIYHostActivity;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Screens the app's own code opened, in order. */
    public final List<Activity> screens = new ArrayList<>();
    private File shots;

    @Test
    public void start() throws Exception {
        BackendStandIn backend = BackendStandIn.start(new File(System.getProperty("start.data", "stubs/backend/data")));
        try {
            run(backend, System.getProperty("start.link"));
            for (BackendStandIn.Recorded request : backend.requests()) {
                System.out.println("start: request " + request.method + " " + request.host + request.path + " " + request.params);
            }
        } finally {
            backend.stop();
        }
    }

    /** Runs the app against the stand-in; then opens the link, if any. */
    public void run(BackendStandIn backend, String link) throws Exception {
        shots = new File(System.getProperty("start.shots", "target/start"));
        shots.mkdirs();
        DeveloperActivityDIYHostActivity.diyHost = backend.url();
        Application app = RuntimeEnvironment.getApplication();
        follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        if (link != null && !screens.isEmpty()) {
            System.out.println("start: link " + link);
            ActivityNavigator.openUrl(screens.get(screens.size() - 1), link);
            follow(shadowOf(app).getNextStartedActivity());
        }
    }

    /** Opens the screen the intent names, then each screen that the app opens from it. */
    private void follow(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; intent != null && i < 10; i++) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("start: nothing handles " + intent);
                return;
            }
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            screens.add(activity);
            settle();
            show(activity);
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /** Lets the main thread run its messages and the answers of the stand-in come in (3 s of clock). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Prints the screen's activity and texts and saves its picture. */
    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        String name = activity.getClass().getSimpleName();
        System.out.println("start: screen " + screens.size() + " " + activity.getClass().getName() + " " + texts);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(shots, screens.size() + "-" + name + ".png"))) {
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
