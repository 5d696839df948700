// The start's host runner (not part of the app): starts the backend stand-in on this machine, points
// the app at it through its custom-host setting, and runs the app in Robolectric from its manifest:
// the Application, then the launcher, then each screen that the app's own code opens. It prints each
// screen (activity and the texts that show) and saves a PNG of it under target/start/. Given a link
// (-Dstart.link=miyabaobei://...), it opens it next through the app's own routing. Given a push
// (-Dstart.push=miyabaobei://...), the push service's stand-in delivers a message with that link, and
// the start prints its notification, taps it and follows the screens it opens.
// Run: mvn test -Dtest=AppStart [-Dstart.link=...] [-Dstart.push=...] [-Dstart.data=<folder of JSON answers>]
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import backend.BackendStandIn;

import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import pushservice.PushClient;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private File shots;
    private int count;

    @Test
    public void start() throws Exception {
        shots = new File(System.getProperty("start.shots", "target/start"));
        BackendStandIn backend = Host.backend(new File(System.getProperty("start.data", "stubs/backend/data")));
        try {
            Application app = RuntimeEnvironment.getApplication();
            Activity current = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, 10);
            String link = System.getProperty("start.link");
            if (link != null && current != null) {
                System.out.println("start: link " + link);
                ActivityNavigator.openUrl(current, link);
                current = follow(Host.nextStarted(), current, 20);
            }
            String push = System.getProperty("start.push");
            if (push != null && current != null) {
                PushClient.deliver(app, "start", "start.push", push, push);
                Host.settle();
                NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                for (Notification shown : shadowOf(manager).getAllNotifications()) {
                    System.out.println("start: notification " + shown.extras.getString(Notification.EXTRA_TITLE) + " " + shown.extras.getString(Notification.EXTRA_TEXT) + ", tapped");
                    shown.contentIntent.send();
                }
                follow(Host.nextStarted(), current, 30);
            }
            for (BackendStandIn.Recorded request : backend.requests()) {
                System.out.println("start: request " + request.method + " " + request.host + request.path + " " + request.params);
            }
        } finally {
            backend.stop();
        }
    }

    /**
     * Opens the intent and each screen started after it, showing each, until none is started or
     * the count of screens reaches the limit; answers the last one opened (else the given one).
     */
    private Activity follow(Intent intent, Activity current, int limit) throws Exception {
        for (; intent != null && count < limit; intent = Host.nextStarted()) {
            current = Host.open(intent);
            Host.show(current, shots, ++count + "-" + current.getClass().getSimpleName());
        }
        return current;
    }
}
