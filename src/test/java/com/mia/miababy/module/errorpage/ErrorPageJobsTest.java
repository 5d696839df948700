/*
 * Checks the two screens that replace Home when the home navigation answer carries an error code:
 * the repair page for 4444 and the global mask for 524. homeAnswering answers the navigation path,
 * opens the launcher activity and the screen it starts, and returns the intent started after that.
 * Each test opens that intent with Host.open and drives the page through back, refresh or leave.
 */
package com.mia.miababy.module.errorpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.homepage.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ErrorPageJobsTest extends BackendTest {

    /** Opens Home (the splash opens it) with the home navigation answered by the given envelope, and returns the next screen started. */
    private Intent homeAnswering(String navigationEnvelope) throws Exception {
        // The envelope is passed whole, so its code can be an error rather than 200.
        Host.answer(data.getRoot(), "/index/navigation/", navigationEnvelope);
        Application app = RuntimeEnvironment.getApplication();
        Host.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // This opens Home from the splash. The error screen that Home starts after its navigation
        // request is what nextStarted returns.
        Host.openNext();
        return Host.nextStarted();
    }

    /** An answer with code 4444 opens the repair page; once the server answers again, refresh leads to Home's first tab. */
    @Test
    public void serverRepairPageReturnsHomeWhenTheServerIsBack() throws Exception {
        Intent repair = homeAnswering("{\"code\":4444,\"alert\":\"\",\"images\":\"http://img.shop.example/repair.png\"}");
        assertEquals(ServerRepairActivity.class.getName(), repair.getComponent().getClassName());
        Activity page = Host.open(repair);

        // Back does not close the repair page.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        // With no transitionPage answer yet, refresh leaves the page open and the button clickable
        // again.
        page.findViewById(R.id.refresh).performClick();
        Host.settle();
        assertFalse(page.isFinishing());
        assertTrue(page.findViewById(R.id.refresh).isClickable());

        // Once transitionPage answers 200, refresh starts Home on tab_index 0 and finishes the
        // page.
        Host.answer(data.getRoot(), "/index/transitionPage/", "{\"code\":200,\"content\":{}}");
        page.findViewById(R.id.refresh).performClick();
        Host.settle();
        Intent home = Host.nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("tab_index", -1));
        assertTrue(page.isFinishing());
    }

    /** Code 524 opens the mask with the server's text; after the online config's wait it offers to leave. */
    @Test
    public void globalMaskCountsDownThenLetsTheUserLeave() throws Exception {
        // limitFlowTime 1 sets the wait the mask counts down before it offers leave.
        Host.answer(data.getRoot(), "/index/getConstantsValue/", "{\"code\":200,\"content\":{\"useHttps\":0,\"limitFlowTime\":1}}");
        Intent mask = homeAnswering("{\"code\":524,\"alert\":\"Too many visitors, please wait\"}");
        assertEquals(GlobalMaskActivity.class.getName(), mask.getComponent().getClassName());
        Activity page = Host.open(mask);
        assertEquals("Too many visitors, please wait", ((TextView) page.findViewById(R.id.msg_textView)).getText().toString());
        View leave = page.findViewById(R.id.leave_activity);

        // Back does not close the mask.
        page.onBackPressed();
        // Settles up to ten times until leave is visible, giving the countdown time to end; the
        // assertions below fail if it never does.
        for (int i = 0; i < 10 && leave.getVisibility() != View.VISIBLE; i++) {
            Host.settle();
        }
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, leave.getVisibility());
        // Once the countdown ends, its layout is gone and only leave remains.
        assertEquals(View.GONE, page.findViewById(R.id.countdown_relativeLayout).getVisibility());
        leave.performClick();
        assertTrue(page.isFinishing());
    }
}
