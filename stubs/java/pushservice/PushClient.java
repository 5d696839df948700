// Stand-in for the push service (a push SDK and its servers, which no registry serves): not rebuilt.
// It registers this device under an id it keeps, names itself as the provider, and delivers a message
// handed to it (by the start or a test) to the app as a push service does: as the broadcast
// ACTION_MESSAGE to the app's package, which the app's manifest registers.
package pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class PushClient {

    public static final String PROVIDER = "pushservice";
    public static final String ACTION_MESSAGE = "pushservice.intent.MESSAGE";
    public static final String EXTRA_TASK_ID = "task_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_LINK = "link";

    private PushClient() {
    }

    /** Registers this device; answers its registration id, the same one on every start. */
    public static String register(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pushservice", Context.MODE_PRIVATE);
        String id = prefs.getString("regid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("regid", id).apply();
        }
        return id;
    }

    /** Delivers a message to the app, as the service does when one comes in for this device. */
    public static void deliver(Context context, String taskId, String title, String text, String link) {
        Intent intent = new Intent(ACTION_MESSAGE).setPackage(context.getPackageName())
                .putExtra(EXTRA_TASK_ID, taskId)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_TEXT, text)
                .putExtra(EXTRA_LINK, link);
        context.sendBroadcast(intent);
    }
}
