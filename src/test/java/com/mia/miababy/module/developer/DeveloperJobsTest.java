/*
 * Reaches the hidden developer menu through the about page and checks three of its tools: the
 * custom host, the link opener and the log viewer. openDeveloperMenu starts the launcher activity
 * and drains every screen the splash starts. It then opens the about page and sends eight
 * three-finger taps to its picture. Dialog buttons are pressed through confirm, which idles the
 * main looper so their listeners have run before the assertions.
 */
package com.mia.miababy.module.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.developer.view.ParameterRowView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.log.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class DeveloperJobsTest extends BackendTest {

    /** Presses the positive button of the dialog on screen (its listener runs from the main loop). */
    private static void confirm() {
        // getLatestAlertDialog is the dialog shown last, so confirm has to follow the click that
        // shows it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without this idle, the listener's work would not have run when the next assertion reads
        // its effect.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap of three fingers at once. */
    private static void threeFingerTap(View view) {
        // Each of the three pointers gets its own id, 0 to 2, and its own x of 20, 60 or 100 at y
        // 20, so the view sees three separate fingers.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[3];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[3];
        for (int i = 0; i < 3; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 20 + 40 * i;
            coords[i].y = 20;
        }
        // One ACTION_DOWN then one ACTION_UP, each carrying all three pointers at once, make a
        // single tap.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Pointer count 3 and precision 1. Every other time, state, device, edge, source and
            // flag field is 0.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 3, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    /** The developer menu, reached by eight quick three-finger taps on the about page's picture. */
    private Activity openDeveloperMenu() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent opens the splash.
        Activity splash = Host.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Pulls every started intent off the queue, so that none of the splash's screens is taken
        // by the Host.openNext that follows toVersionUpdate.
        while (Host.nextStarted() != null) {
            continue;
        }
        // toVersionUpdate opens the about page from the splash.
        ActivityNavigator.toVersionUpdate(splash);
        Activity about = Host.openNext();
        // Eight taps on about_big_bg open the menu, which Host.openNext then returns.
        for (int i = 0; i < 8; i++) {
            threeFingerTap(about.findViewById(R.id.about_big_bg));
        }
        return Host.openNext();
    }

    /**
     * The easter egg opens the developer menu with the user's details; its custom host takes the
     * trimmed input, and its link tool opens a link with the parameters typed in.
     */
    @Test
    public void easterEggMenuSetsTheHostAndOpensLinks() throws Exception {
        // login returns the user, whose nickname is set to Ann; the menu's user info then contains
        // ID 7.
        login("7", "s7").nickname = "Ann";
        Activity menu = openDeveloperMenu();
        assertEquals(DeveloperActivity.class, menu.getClass());
        assertTrue(((TextView) menu.findViewById(R.id.developer_user_info)).getText().toString().contains("ID: 7"));
        ListView items = (ListView) menu.findViewById(R.id.developer_main_list);

        // Row 2 of the main list opens the custom host tool; its position and id are both 2.
        items.performItemClick(null, 2, 2);
        Activity host = Host.openNext();
        ((EditText) host.findViewById(R.id.host_content_view)).setText(" http://localhost:8080 ");
        // sure stores the trimmed text, with both outer spaces removed, in the static diyHost.
        host.findViewById(R.id.sure).performClick();
        assertEquals("http://localhost:8080", DeveloperActivityDIYHostActivity.diyHost);
        // diyHost is static and outlives this step, so it is set back to the backend's url for the
        // requests that follow.
        DeveloperActivityDIYHostActivity.diyHost = backend.url();

        // Row 0 opens the link tool.
        items.performItemClick(null, 0, 0);
        DeveloperActivityURLActivity links = (DeveloperActivityURLActivity) Host.openNext();
        ListView list = (ListView) links.findViewById(R.id.developer_activity_url_list);
        // The first link in the list is the product detail link with the default id 1001.
        assertEquals("miyabaobei://productDetail?id=1001", list.getAdapter().getItem(0).toString());
        list.performItemClick(null, 0, 0);
        // Confirming with the id field left blank shows the toast checked below and starts
        // nothing.
        confirm();
        assertEquals("请填写参数", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());

        // Clicking the link again fills paramContainer with one ParameterRowView per parameter.
        // The row labelled id with a full-width colon gets 1002.
        list.performItemClick(null, 0, 0);
        for (int i = 0; i < links.paramContainer.getChildCount(); i++) {
            ParameterRowView row = (ParameterRowView) links.paramContainer.getChildAt(i);
            if ("id：".equals(((TextView) row.getChildAt(0)).getText().toString())) {
                ((EditText) row.getChildAt(1)).setText("1002");
            }
        }
        confirm();
        // The started intent carries the link with 1002 in place of the default id.
        assertEquals("miyabaobei://productDetail?id=1002", Host.nextStarted().getDataString());
    }

    /** The log viewer turns a tag's file log on, and a long press deletes that tag's files. */
    @Test
    public void logViewerTogglesAndClearsATag() throws Exception {
        Activity menu = openDeveloperMenu();
        // With no login, the user info shows the logged-out text.
        assertEquals("未登录~", ((TextView) menu.findViewById(R.id.developer_user_info)).getText().toString());
        ((ListView) menu.findViewById(R.id.developer_main_list)).performItemClick(null, 1, 1);
        // Row 1 opens the log viewer.
        DeveloperLogActivity logs = (DeveloperLogActivity) Host.openNext();
        ListView list = (ListView) logs.findViewById(R.id.developer_log_list);
        int row = 0;
        // Scans logTags for the ANALYTICS row with no bound, so a missing tag ends in an exception
        // from get.
        while (!Logger.Tag.ANALYTICS.equals(logs.logTags.get(row).tag)) {
            row++;
        }

        ((ToggleButton) list.getChildAt(row).findViewById(R.id.developer_log_opened)).setChecked(true);
        // With the toggle checked, one write leaves exactly one file in the tag's log folder.
        Logger.writeLog(Logger.Tag.ANALYTICS, "page shown");
        assertEquals(1, Logger.getLogFile(Logger.Tag.ANALYTICS).list().length);
        // The long-click listener is called directly with the row's view, position and id. confirm
        // then accepts the delete, leaving zero files.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
        confirm();
        assertEquals(0, Logger.getLogFile(Logger.Tag.ANALYTICS).list().length);
    }
}
