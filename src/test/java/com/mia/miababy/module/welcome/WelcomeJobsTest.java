package com.mia.miababy.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import backend.BackendStandIn;

import com.mia.miababy.module.homepage.ui.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class WelcomeJobsTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = Host.backend(data.getRoot());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Job 1: the launcher asks for the start-up ad and, with none saved, opens Home. */
    @Test
    public void splashFetchesTheAdAndOpensHome() throws Exception {
        Host.answer(data.getRoot(), "/index/transitionPage/", "{\"code\":200,\"content\":{\"transition_info\":[]}}");
        Application app = RuntimeEnvironment.getApplication();

        Host.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        Intent next = Host.nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        boolean asked = false;
        for (BackendStandIn.Recorded request : backend.requests()) {
            asked |= request.path.equals("/index/transitionPage/");
        }
        assertTrue(asked);
    }
}
