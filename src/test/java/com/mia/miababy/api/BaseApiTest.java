/*
 * Drives BaseApi's request layer against the BackendTest backend. Each test writes a canned answer
 * with reply, sends a request with a Recorder, and waits in await, which sleeps and drains the
 * main looper until the Recorder reports finished. Recorder keeps what each hook receives while
 * still calling ApiCallback's own handling, so toasts and started activities can be checked as
 * well. ItemDto gives the parser a typed content, and nextActivity reads the next activity the
 * application started. Recorder and await are reused by other tests in the package.
 */
package com.mia.miababy.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.account.login.LoginActivity;
import com.mia.miababy.module.developer.DeveloperActivityDIYHostActivity;
import com.mia.miababy.module.errorpage.GlobalMaskActivity;
import com.mia.miababy.module.errorpage.ServerRepairActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import backend.BackendStandIn;
import start.BackendTest;

/**
 * The request layer against the backend stand-in: what a request sends, and how each kind of
 * answer reaches the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseApiTest extends BackendTest {
    /**
     * content is filled from the answer's "content" object; updated records that updateData ran,
     * which a successful parse is expected to trigger.
     */
    public static class ItemDto extends BaseDTO {
        public Item content;
        boolean updated;

        @Override
        public void updateData() {
            updated = true;
        }
    }

    public static class Item {
        public String name;
        public int count;
    }

    /**
     * await waits on finished, which is set in onStart, so the tests expect onStart to have run
     * once the answer has been handled. The upload test sets finished by hand instead.
     */
    static class Recorder<T extends BaseDTO> extends ApiCallback<T> {
        boolean finished;
        T data;
        BaseDTO alert;
        VolleyError error;
        boolean loginRequired;

        @Override
        public void onStart() {
            finished = true;
        }

        @Override
        public void onData(T data) {
            this.data = data;
        }

        @Override
        public void onAlert(BaseDTO data) {
            // super runs first so ApiCallback's own alert handling, such as the toast for code
            // 405, still happens.
            super.onAlert(data);
            alert = data;
        }

        @Override
        public void onError(VolleyError error) {
            // super keeps the default error toast that the unreadable-answer test checks.
            super.onError(error);
            this.error = error;
        }

        @Override
        public void onLoginRequired() {
            // super runs ApiCallback's own handling before the flag is recorded.
            super.onLoginRequired();
            loginRequired = true;
        }
    }

    @Before
    public void setUp() {
        // Without a session, auth_session is only sent after login is called.
        UserSessionApi.logout();
    }

    @After
    public void tearDown() {
        DeveloperActivityDIYHostActivity.diyHost = null;
    }

    void reply(String path, String json) throws IOException {
        File file = new File(data.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Up to 500 rounds of a 10 ms sleep and a main-looper idle (about 5 s); fails with "no answer"
     * if finished is never set.
     */
    static void await(Recorder<?> callback) throws InterruptedException {
        for (int i = 0; i < 500 && !callback.finished; i++) {
            Thread.sleep(10);
            // Work posted to the main looper only runs under Robolectric when the looper is idled,
            // so callbacks would never arrive without this.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", callback.finished);
    }

    @Test
    public void requestSendsItsParametersAndTheSessionAndParsesTheAnswerIntoTheDto() throws Exception {
        login("u1", "s1");
        reply("item/info", "{\"code\":200,\"content\":{\"name\":\"cot\",\"count\":3}}");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", "7");
        params.put("page", 2);
        params.put("keywords", null);
        params.put("refer_ids", Arrays.asList("a", "b"));
        params.put("type", UploadPicType.user_icon);
        Recorder<ItemDto> callback = new Recorder<ItemDto>();
        // Expected on the wire: a POST to host "api" where the null keyword is dropped, 2 becomes
        // "2", the list becomes a JSON array, the enum becomes its name, and the session goes out
        // as auth_session.
        BaseApi.requestWithParams("/item/info/", ItemDto.class, callback, params);
        await(callback);

        BackendStandIn.Recorded sent = backend.requests().get(0);
        assertEquals("POST", sent.method);
        assertEquals("api", sent.host);
        assertEquals("/item/info/", sent.path);
        assertEquals("7", sent.params.get("id"));
        assertEquals("2", sent.params.get("page"));
        assertFalse(sent.params.containsKey("keywords"));
        assertEquals("[\"a\",\"b\"]", sent.params.get("refer_ids"));
        assertEquals("user_icon", sent.params.get("type"));
        assertEquals("s1", sent.params.get("auth_session"));

        // Code 200 fills the typed content and calls updateData, with no alert.
        assertEquals("cot", callback.data.content.name);
        assertEquals(3, callback.data.content.count);
        assertTrue(callback.data.updated);
        assertNull(callback.alert);
    }

    @Test
    public void getSendsItsParametersInTheQueryAndAnotherHostIsNamedInTheHeader() throws Exception {
        reply("stats.example/statistics/push/receive", "{\"code\":200}");
        Recorder<BaseDTO> other = new Recorder<BaseDTO>();
        // The recorded request is expected to carry host stats.example instead of "api".
        BaseApi.sendRequestWithHost("stats.example", "/statistics/push/receive", BaseDTO.class, other, new ApiParam("task_id", "9"));
        await(other);
        assertEquals("stats.example", backend.requests().get(0).host);
        assertEquals("9", backend.requests().get(0).params.get("task_id"));
        assertNotNull(other.data);

        Recorder<BaseDTO> get = new Recorder<BaseDTO>();
        // get is expected to send a GET, and since nobody is logged in it carries no auth_session.
        BaseApi.get("/group/spacesubjects/", BaseDTO.class, get, new ApiParam("page", 1));
        await(get);
        BackendStandIn.Recorded sent = backend.requests().get(1);
        assertEquals("GET", sent.method);
        assertEquals("1", sent.params.get("page"));
        assertFalse(sent.params.containsKey("auth_session"));
    }

    @Test
    public void code1000LogsOutAndOpensLoginWithoutAnAlert() throws Exception {
        login("u1", "s1");
        // Code 1000 is expected to end the session, call onLoginRequired and open LoginActivity,
        // with no onAlert even though the answer has alert text.
        reply("order/lists", "{\"code\":1000,\"alert\":\"log in again\"}");
        Recorder<BaseDTO> callback = new Recorder<BaseDTO>();
        BaseApi.request("/order/lists/", BaseDTO.class, callback);
        await(callback);
        assertFalse(UserSessionApi.isLoggedIn());
        assertTrue(callback.loginRequired);
        assertNull(callback.alert);
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void code4444OpensTheRepairPageWithItsPictureAnd524TheMaskThenBothAlert() throws Exception {
        // 4444 should open ServerRepairActivity with "images" passed as the "image" extra. 524
        // should open GlobalMaskActivity with the alert as the "alert" extra. Both still reach
        // onAlert.
        reply("a", "{\"code\":4444,\"alert\":\"repairing\",\"images\":\"http://img/repair.png\"}");
        reply("b", "{\"code\":524,\"alert\":\"busy\"}");
        Recorder<BaseDTO> repair = new Recorder<BaseDTO>();
        BaseApi.request("/a", BaseDTO.class, repair);
        await(repair);
        Intent intent = nextActivity();
        assertEquals(ServerRepairActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://img/repair.png", intent.getStringExtra("image"));
        assertEquals("repairing", repair.alert.alert);

        Recorder<BaseDTO> mask = new Recorder<BaseDTO>();
        BaseApi.request("/b", BaseDTO.class, mask);
        await(mask);
        intent = nextActivity();
        assertEquals(GlobalMaskActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("busy", intent.getStringExtra("alert"));
        assertEquals("busy", mask.alert.alert);
    }

    @Test
    public void anotherCodeToastsItsAlert() throws Exception {
        // Any other code, such as 405, goes to onAlert with that code and toasts the alert text.
        // It leaves data null and starts no activity.
        reply("account/login", "{\"code\":405,\"alert\":\"wrong password\"}");
        Recorder<BaseDTO> callback = new Recorder<BaseDTO>();
        BaseApi.requestWithMap("/account/login/", BaseDTO.class, callback, new HashMap<String, Object>());
        await(callback);
        assertEquals(405, callback.alert.code);
        assertNull(callback.data);
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertNull(nextActivity());
    }

    @Test
    public void unreadableAnswerIsAParseErrorAndAMissingOneANetworkError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // "many" cannot fill the int count, so the JsonSyntaxException should arrive wrapped in a
        // ParseError, with the parse-error toast.
        reply("index/index", "{\"code\":200,\"content\":{\"count\":\"many\"}}");
        Recorder<ItemDto> parse = new Recorder<ItemDto>();
        BaseApi.request("/index/index", ItemDto.class, parse);
        await(parse);
        assertTrue(parse.error instanceof ParseError);
        assertTrue(parse.error.getCause() instanceof JsonSyntaxException);
        assertEquals(app.getString(R.string.json_data_parse_error), ShadowToast.getTextOfLatestToast());

        Recorder<ItemDto> missing = new Recorder<ItemDto>();
        // No reply file exists for this path, so the backend is expected to answer 404, which
        // shows the network-error toast.
        BaseApi.request("/index/nothing", ItemDto.class, missing);
        await(missing);
        assertEquals(404, missing.error.networkResponse.statusCode);
        assertEquals(app.getString(R.string.netwrok_error_hint), ShadowToast.getTextOfLatestToast());
        assertNull(nextActivity());
    }

    @Test
    public void uploadPostsThePictureAsAFilePartAndHandsBackItsUrl() throws Exception {
        login("u1", "s1");
        reply("upload/pic", "{\"code\":200,\"content\":\"http://img/1.jpg\"}");
        // A 5-byte picture; the recorded file part "pic" holds its name and its size as a string.
        File picture = data.newFile("icon.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4, 5});
        final String[] result = new String[2];
        final Recorder<BaseDTO> done = new Recorder<BaseDTO>();
        // The uploader's callback is not a Recorder, so it sets done.finished itself to let await
        // stop.
        ImageUploader.uploadPic(picture.getPath(), new ImageUploaderCallback() {
            @Override
            public void onUploadResult(String url, boolean success) {
                result[0] = url;
                result[1] = String.valueOf(success);
                done.finished = true;
            }
        }, UploadPicType.user_icon, "u1");
        await(done);

        BackendStandIn.Recorded sent = backend.requests().get(0);
        assertEquals("/upload/pic/", sent.path);
        assertEquals("icon.jpg", sent.files.get("pic")[0]);
        assertEquals("5", sent.files.get("pic")[1]);
        assertEquals("user_icon", sent.params.get("type"));
        assertEquals("u1", sent.params.get("user_id"));
        assertEquals("s1", sent.params.get("auth_session"));
        assertEquals("http://img/1.jpg", result[0]);
        assertEquals("true", result[1]);
    }

    /**
     * Pops the next started activity's intent, or returns null when none was started.
     */
    static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
