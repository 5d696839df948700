/*
 * Sends every request through one Volley queue, created on first use. The public methods differ
 * only in HTTP method, target host and caching; each ends in send, and file uploads go through
 * upload. send builds the URL from the host and path, turns the parameters into strings (adding
 * the session), moves them into the query for GET, and queues a GsonRequest with a 15-second
 * timeout and no retries. GsonRequest parses the answer into the DTO class and calls updateData on
 * it before the callback's listener receives it.
 */
package com.mia.miababy.api;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.developer.DeveloperActivityDIYHostActivity;
import com.mia.miababy.network.HttpClientStack;
import com.mia.miababy.network.MultipartParams;
import com.mia.miababy.utils.AppUtils;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求基类: every request of the app goes through here. The answer is parsed with Gson into
 * the DTO class (BaseDTO when none is given), then handed to the callback's listeners, which
 * dispatch on its code. The logged-in user's auth_session goes with each request.
 * <p>
 * Hosts: the API host is DEFAULT_API_HOST; the developer setting
 * DeveloperActivityDIYHostActivity.diyHost, when set, stands for it and for every other host
 * (the other host is then named in the X-Api-Host header).
 */
public class BaseApi {
    /**
     * Used when no host is given and no developer host is set.
     */
    static final String DEFAULT_API_HOST = "api.shop.example";
    /**
     * Sent only when a developer host is set and a non-null host was passed. It names the host the
     * request was meant for.
     */
    static final String HOST_HEADER = "X-Api-Host";
    /**
     * The timeout of the single attempt, since the retry policy allows no retries.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Private, transient and static fields are all skipped, both when models are written as JSON
     * parameters and when DTOs are filled from answers.
     */
    private static final Gson GSON = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.PRIVATE, Modifier.TRANSIENT, Modifier.STATIC).create();
    /**
     * Shared by every request and set once in getRequestQueue.
     */
    private static RequestQueue requestQueue;

    public static void request(String path, Class<? extends BaseDTO> cls, ApiCallback<?> callback, ApiParam... params) {
        send(Request.Method.POST, null, path, cls, callback, toMap(params), true);
    }

    public static void request(String path, Class<? extends BaseDTO> cls, ApiCallback<?> callback, Map<String, ?> params) {
        send(Request.Method.POST, null, path, cls, callback, params, true);
    }

    /**
     * Like the other methods here that only call request, this sends a cached POST to the API host
     * with the given parameters.
     */
    public static void requestWithParams(String path, Class<? extends BaseDTO> cls, ApiCallback<?> callback, ApiParam... params) {
        request(path, cls, callback, params);
    }

    public static void requestWithParams(String path, Class<? extends BaseDTO> cls, ApiCallback<?> callback, Map<String, ?> params) {
        request(path, cls, callback, params);
    }

    /**
     * Goes to the same place as request. No host argument is taken.
     */
    public static void requestWithHost(String path, Class<? extends BaseDTO> cls, ApiCallback<?> callback, ApiParam... params) {
        request(path, cls, callback, params);
    }

    public static void requestGroup(String path, Class<? extends BaseDTO> cls, ApiCallback<?> callback, ApiParam... params) {
        request(path, cls, callback, params);
    }

    public static void requestGroupWithParams(String path, Class<? extends BaseDTO> cls, ApiCallback<?> callback, Map<String, ?> params) {
        request(path, cls, callback, params);
    }

    /**
     * No parameters are sent except the session, which buildParams adds when the user is logged
     * in.
     */
    public static void requestWithoutParams(String path, Class<? extends BaseDTO> cls, ApiCallback<?> callback) {
        request(path, cls, callback);
    }

    public static void requestWithMap(String path, Class<? extends BaseDTO> cls, ApiCallback<?> callback, Map<String, ?> params) {
        request(path, cls, callback, params);
    }

    /**
     * For posts that must reach the server each time (publishing): Volley's cache is skipped.
     */
    public static void requestNoCache(String path, Class<? extends BaseDTO> cls, ApiCallback<?> callback, Map<String, ?> params) {
        // With cache false, Volley neither reads nor stores this response in its cache.
        send(Request.Method.POST, null, path, cls, callback, params, false);
    }

    public static void sendRequest(String path, Class<? extends BaseDTO> cls, ApiCallback<?> callback, ApiParam... params) {
        request(path, cls, callback, params);
    }

    public static void sendRequest(String path, Class<? extends BaseDTO> cls, ApiCallback<?> callback, Map<String, ?> params) {
        request(path, cls, callback, params);
    }

    /**
     * A request to another host than the API host (statistics, order results).
     */
    public static void sendRequestWithHost(String host, String path, Class<? extends BaseDTO> cls, ApiCallback<?> callback, ApiParam... params) {
        // host takes effect only when no developer host is set. Otherwise diyHost is used and host
        // goes in the X-Api-Host header.
        send(Request.Method.POST, host, path, cls, callback, toMap(params), true);
    }

    public static void get(String path, Class<? extends BaseDTO> cls, ApiCallback<?> callback, ApiParam... params) {
        // The parameters go into the query string; see send.
        send(Request.Method.GET, null, path, cls, callback, toMap(params), true);
    }

    public static void get(String path, Class<? extends BaseDTO> cls, ApiCallback<?> callback, Map<String, ?> params) {
        send(Request.Method.GET, null, path, cls, callback, params, true);
    }

    public static void post(String path, Class<? extends BaseDTO> cls, ApiCallback<?> callback, Map<String, ?> params) {
        request(path, cls, callback, params);
    }

    /**
     * A multipart post of one file, with the text parameters beside it.
     */
    static void upload(String path, String fileKey, File file, Class<? extends BaseDTO> cls, ApiCallback<?> callback, ApiParam... params) {
        // Always the API host, or diyHost. No host header is added, because host is null.
        String url = buildUrl(null, path);
        // The same text map serves both as the request params and as MultipartRequest's string
        // parts.
        GsonRequest request = new MultipartRequest(url, cls, callback, buildParams(toMap(params)), fileKey, file);
        addHostHeader(request, null);
        getRequestQueue().add(request);
    }

    private static void send(int method, String host, String path, Class<? extends BaseDTO> cls, ApiCallback<?> callback, Map<String, ?> params, boolean cache) {
        String url = buildUrl(host, path);
        Map<String, String> values = buildParams(params);
        // For GET the values move into the query and the body map is emptied, so they are sent
        // only once. For example, path /a with page=2 gives …/a?page=2.
        if (method == Request.Method.GET) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : values.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.build().toString();
            values = new HashMap<String, String>();
        }
        GsonRequest request = new GsonRequest(method, url, cls, callback, values);
        // Only the upload and requestNoCache paths turn caching off. Everything else passes true.
        request.setShouldCache(cache);
        addHostHeader(request, host);
        getRequestQueue().add(request);
    }

    /**
     * The base URL of a host (null for the API host); diyHost, when set, replaces every host. It
     * is used as is when it has a scheme.
     */
    static String hostUrl(String host) {
        String diyHost = DeveloperActivityDIYHostActivity.diyHost;
        if (!TextUtils.isEmpty(diyHost)) {
            return diyHost.contains("://") ? diyHost : AppUtils.getUrlScheme() + diyHost;
        }
        // A null host means the API host.
        return AppUtils.getUrlScheme() + (host == null ? DEFAULT_API_HOST : host);
    }

    /**
     * Paths are relative to the host, except those from the server that are whole URLs.
     */
    static String buildUrl(String host, String path) {
        // Matches both http and https URLs. path must not be null.
        if (path.startsWith("http")) {
            return path;
        }
        String base = hostUrl(host);
        // One trailing slash is trimmed and one leading slash ensured. So base "x/" with path
        // "user/info" and base "x" with path "/user/info" both give "x/user/info".
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    private static void addHostHeader(GsonRequest request, String host) {
        // Without a developer host the request already goes to host itself, so no header is
        // needed.
        if (host != null && !TextUtils.isEmpty(DeveloperActivityDIYHostActivity.diyHost)) {
            request.headers.put(HOST_HEADER, host);
        }
    }

    private static Map<String, Object> toMap(ApiParam[] params) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (params != null) {
            // Null ApiParams are skipped. For a repeated key the later value wins.
            for (ApiParam param : params) {
                if (param != null) {
                    map.put(param.key, param.value);
                }
            }
        }
        return map;
    }

    /**
     * Drops null keys and values, writes strings, numbers, booleans and enums as text and any
     * other value (lists, arrays, models) as JSON, and adds the session when logged in.
     */
    static Map<String, String> buildParams(Map<String, ?> params) {
        Map<String, String> values = new HashMap<String, String>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                // Null keys or values are dropped, so an optional parameter can be passed with a
                // null value and is simply left out.
                if (entry.getKey() == null || value == null) {
                    continue;
                }
                // An enum goes through String.valueOf, which gives its toString. A list becomes a
                // JSON array, for example [1,2].
                boolean plain = value instanceof CharSequence || value instanceof Number
                        || value instanceof Boolean || value instanceof Character || value instanceof Enum;
                values.put(entry.getKey(), plain ? String.valueOf(value) : GSON.toJson(value));
            }
        }
        String session = UserSessionApi.getAuthSession();
        // An auth_session set by the caller is kept. Otherwise the current session goes with every
        // logged-in request.
        if (UserSessionApi.isLoggedIn() && !TextUtils.isEmpty(session) && !values.containsKey("auth_session")) {
            values.put("auth_session", session);
        }
        return values;
    }

    /**
     * Synchronized so that concurrent first calls create only one queue, built on the application
     * context.
     */
    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(AppInitializer.getApplication(), new HttpClientStack());
        }
        return requestQueue;
    }

    /**
     * Parses the answer into the DTO class; a Gson failure becomes a ParseError whose cause is
     * the JsonSyntaxException, which ApiCallback.onError tells apart.
     */
    static class GsonRequest extends Request<BaseDTO> {
        private final Class<? extends BaseDTO> cls;
        private final Map<String, String> params;
        private final Response.Listener listener;
        /**
         * Starts empty, is filled after construction by addHostHeader, and is returned as is by
         * getHeaders.
         */
        final Map<String, String> headers = new HashMap<String, String>();

        GsonRequest(int method, String url, Class<? extends BaseDTO> cls, ApiCallback<?> callback, Map<String, String> params) {
            // The error listener goes to Volley's base class. The response listener is kept for
            // deliverResponse.
            super(method, url, callback.createErrorListener());
            // When no class is given, the answer is parsed as a plain BaseDTO.
            this.cls = cls == null ? BaseDTO.class : cls;
            this.params = params;
            this.listener = callback.createResponseListener();
            // 15 s per attempt, 0 retries, backoff multiplier 1.
            setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        @Override
        protected Response<BaseDTO> parseNetworkResponse(NetworkResponse response) {
            try {
                // The charset comes from the Content-Type header, or UTF-8 when none is named.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                BaseDTO dto = GSON.fromJson(json, cls);
                // The cache entry is built from the response headers, so caching follows what the
                // server sends.
                return Response.success(dto, HttpHeaderParser.parseCacheHeaders(response));
            } catch (JsonSyntaxException e) {
                return Response.error(new ParseError(e));
            } catch (java.io.UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(BaseDTO dto) {
            // updateData runs before the listener, so listeners see the updated DTO. A null DTO
            // skips it and is passed on as null.
            if (dto != null) {
                dto.updateData();
            }
            listener.onResponse(dto);
        }
    }

    /**
     * An upload: HttpClientStack builds the multipart body from the parts, so the byte body is null.
     */
    static final class MultipartRequest extends GsonRequest implements MultipartParams {
        private final Map<String, File> files = new HashMap<String, File>();
        private final Map<String, String> strings;

        MultipartRequest(String url, Class<? extends BaseDTO> cls, ApiCallback<?> callback, Map<String, String> params, String fileKey, File file) {
            super(Method.POST, url, cls, callback, params);
            // The same map that the superclass keeps as params becomes the string parts that
            // HttpClientStack reads.
            this.strings = params;
            // A single file part, named by fileKey.
            files.put(fileKey, file);
            // Uploads are never cached, whatever the caller asks.
            setShouldCache(false);
        }

        @Override
        public Map<String, File> getFileParams() {
            return files;
        }

        @Override
        public Map<String, String> getStringParams() {
            return strings;
        }

        @Override
        public byte[] getBody() {
            return null;
        }
    }
}
