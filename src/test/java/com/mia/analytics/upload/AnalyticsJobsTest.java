/*
 * Checks under Robolectric that a screen opened from a deep link is recorded when it is paused,
 * and that the upload carries the link's query values. The channel ends up in the upload's header
 * and the push mark in the page's parameters. The backend's reply is set through Host, and the
 * test reads back the request that was recorded.
 */
package com.mia.analytics.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import backend.BackendStandIn;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mia.analytics.core.PageManager;
import com.mia.miababy.module.yuer.knowledge.home.ParentingHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest extends BackendTest {

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void resetTracker() throws Exception {
        // The tracker's session outlives the test in this JVM; it goes back to a fresh process's state.
        Field lastPause = PageManager.class.getDeclaredField("lastPauseTime");
        lastPause.setAccessible(true);
        lastPause.setLong(null, -1L);
    }

    /** A screen opened from a link is recorded with the link's push mark and channel when it is left, and uploaded. */
    @Test
    public void visitedScreenIsUploadedWithItsLink() throws Exception {
        // "{0}" is the reply that UploadSchedulerTest shows is taken as a successful upload.
        Host.answer(data.getRoot(), "log.upload.example", "{0}");
        // With no active network, the upload happens only when the test triggers it.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://parenting_knowledge?push=1&mia_channel=huawei"));
        // setup() creates, starts and resumes the activity. pause() then ends the visit, and that
        // is what records the page.
        Robolectric.buildActivity(ParentingHomeActivity.class, link).setup().pause();

        UploadScheduler.triggerUpload();
        // The request recorded for path "/". Its host and its msg parameter are checked below.
        BackendStandIn.Recorded post = last("/");
        assertEquals("log.upload.example", post.host);
        JsonObject upload = new JsonParser().parse(post.params.get("msg")).getAsJsonObject();
        assertEquals("huawei", upload.getAsJsonObject("header").get("channel").getAsString());
        // Keeps the visit whose page type is this activity's class name and skips any other
        // recorded screen.
        JsonObject page = null;
        for (JsonElement visit : upload.getAsJsonObject("body").getAsJsonArray("activities")) {
            if (ParentingHomeActivity.class.getName().equals(visit.getAsJsonObject().get("current_page_type").getAsString())) {
                page = visit.getAsJsonObject();
            }
        }
        // The whole upload is the failure message, so a miss shows what was actually sent.
        assertNotNull(upload.toString(), page);
        // The link's push=1 comes back as the string "1".
        assertEquals("1", page.getAsJsonObject("current_param_id").get("push").getAsString());
    }
}
