/*
 * Runs a local HttpServer as the upload host and checks how recorded data is sent and kept. A page
 * visit and an event recorded through AnalyticsTracker must go out in one post. They must stay
 * stored after a reply the client does not accept, and be deleted only after the reply "{0}". The
 * handler stores each request as its X-Api-Host header plus the raw body, and reply[0] sets what
 * the next request gets back.
 */
package com.mia.analytics.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.analytics.utils.AnalyticsStorage;
import com.mia.miababy.module.developer.DeveloperActivityDIYHostActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadSchedulerTest {
    /**
     * A plain object, not an Activity. Its class name is what appears as the page type.
     */
    static class HomePage {
    }

    private HttpServer server;

    /**
     * Clears the host override for later tests and stops the server without waiting.
     */
    @After
    public void tearDown() {
        DeveloperActivityDIYHostActivity.diyHost = null;
        server.stop(0);
    }

    @Test
    public void pageAndEventGoInOneUploadAndAreDeletedOnlyAfterSuccess() throws Exception {
        final List<String> posts = new ArrayList<>();
        // A one-element array, so the handler lambda, which can only capture effectively final
        // locals, sees the reply change between uploads.
        final String[] reply = {"error"};
        // Port 0 takes any free port; the port is read back when the host is built below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Stops at end of stream, when read returns -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            posts.add(exchange.getRequestHeaders().getFirst("X-Api-Host") + " " + body.toString("UTF-8"));
            byte[] answer = reply[0].getBytes("UTF-8");
            // The content length is exactly the answer's byte count.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // Points the upload client at this server.
        DeveloperActivityDIYHostActivity.diyHost = "http://localhost:" + server.getAddress().getPort();

        Application app = RuntimeEnvironment.getApplication();
        // Without a network the tracker's own periodic task stays idle, so the test runs each upload.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomePage page = new HomePage();
        // Resume, event, pause: the pause stores the visit, so each store then holds one record.
        AnalyticsTracker.onResume(page, false, "p1");
        AnalyticsTracker.onEvent("2017");
        AnalyticsTracker.onPause(page, "p1");
        assertEquals(1, AnalyticsStorage.getEventCount());
        assertEquals(1, AnalyticsStorage.getPageCount());

        // The reply "error" is not taken as success. One post is made, but both records stay
        // stored.
        UploadScheduler.triggerUpload();
        assertEquals(1, posts.size());
        assertEquals(1, AnalyticsStorage.getEventCount());
        assertEquals(1, AnalyticsStorage.getPageCount());

        // After this reply the upload counts as done.
        reply[0] = "{0}";
        UploadScheduler.triggerUpload();
        assertEquals(2, posts.size());
        String post = posts.get(1);
        // The X-Api-Host header carries the upload host's name, and the body is form-encoded. The
        // JSON is everything after the first '=', URL-decoded.
        assertTrue(post.startsWith("log.upload.example msg="));
        JsonObject upload = new JsonParser().parse(URLDecoder.decode(post.substring(post.indexOf('=') + 1), "UTF-8")).getAsJsonObject();
        assertEquals(AnalyticsTracker.getAppKey(), upload.getAsJsonObject("header").get("appkey").getAsString());
        JsonObject body = upload.getAsJsonObject("body");
        assertEquals("2017", body.getAsJsonArray("event").get(0).getAsJsonObject().get("oprt_type").getAsString());
        assertEquals(HomePage.class.getName(), body.getAsJsonArray("activities").get(0).getAsJsonObject().get("current_page_type").getAsString());
        // The same upload also carries exactly one launch entry.
        assertEquals(1, body.getAsJsonArray("launch").size());
        // Both stores are empty only after the successful reply.
        assertEquals(0, AnalyticsStorage.getEventCount());
        assertEquals(0, AnalyticsStorage.getPageCount());
    }
}
