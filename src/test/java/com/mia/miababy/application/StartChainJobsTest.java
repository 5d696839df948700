package com.mia.miababy.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.module.welcome.AppStartActivity;
import com.mia.miababy.preferences.OnlineConfigPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class StartChainJobsTest extends BackendTest {

    /** Launches the app from its launcher and follows the splash to the next screen. */
    private static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppStartActivity.class, Host.open(launcher).getClass());
        return Host.openNext();
    }

    /**
     * The app runs on its Application from the launcher through the splash to Home, which
     * activates the install once and keeps the online config.
     */
    @Test
    public void launchActivatesOnceAndKeepsTheOnlineConfig() throws Exception {
        Host.answer(data.getRoot(), "/index/activation/", "{\"code\":200,\"content\":{\"status\":false}}");
        Host.answer(data.getRoot(), "/index/getConstantsValue/", "{\"code\":200,\"content\":{\"useHttps\":0,\"limitFlowTime\":5}}");
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppInitializer);

        assertEquals(HomeActivity.class, launch().getClass());
        assertEquals(1, sent("/index/activation/").size());
        assertEquals(5, OnlineConfigPrefs.getOnlineConfig().limitFlowTime);

        assertEquals(HomeActivity.class, launch().getClass());
        assertEquals(1, sent("/index/activation/").size());
        assertEquals(2, sent("/index/getConstantsValue/").size());
    }
}
