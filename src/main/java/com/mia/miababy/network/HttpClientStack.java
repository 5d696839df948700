/*
 * Carries out a Volley request through Apache HttpClient. performRequest picks the HTTP method
 * class from the request's method and attaches content type, multipart or byte body. It then
 * copies headers, sets timeouts and runs the request on a new DefaultHttpClient built for that
 * call. For POST and PUT, applyMultipart and applyBody both run in that order on the same request
 * object.
 */
package com.mia.miababy.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class HttpClientStack implements HttpStack {
    /**
     * This flag is set only in the constructor, to false. It is passed to TlsSocketFactory for the
     * https scheme.
     */
    private boolean trustAll;

    public HttpClientStack() {
        this.trustAll = false;
    }

    /**
     * A null body leaves the request untouched. Because this runs after applyMultipart, a non-null
     * body replaces any multipart entity set there.
     */
    private static void applyBody(HttpEntityEnclosingRequestBase httpRequest, Request<?> request) throws AuthFailureError {
        byte[] postBody = request.getBody();
        if (postBody != null) {
            httpRequest.setEntity(new ByteArrayEntity(postBody));
        }
    }

    /**
     * setHeader replaces a header of the same name. When this is called twice, the second map's
     * value wins.
     */
    private static void applyHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        Iterator it = headers.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            httpRequest.setHeader(key, headers.get(key));
        }
    }

    /**
     * Only requests implementing MultipartParams are changed. For those, file fields are added
     * first and string fields after.
     */
    private static void applyMultipart(HttpEntityEnclosingRequestBase httpRequest, Request<?> request) {
        if (request instanceof MultipartParams) {
            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            Iterator entryIterator = ((MultipartParams) request).getFileParams().entrySet().iterator();
            while (entryIterator.hasNext()) {
                Entry mapEntry = (Entry) entryIterator.next();
                System.out.println("Key = " + ((String) mapEntry.getKey()) + ", Value = " + mapEntry.getValue());
                multipartEntity.addPart((String) mapEntry.getKey(), new FileBody((File) mapEntry.getValue()));
            }
            entryIterator = ((MultipartParams) request).getStringParams().entrySet().iterator();
            while (entryIterator.hasNext()) {
                Entry mapEntry = (Entry) entryIterator.next();
                System.out.println("Key = " + ((String) mapEntry.getKey()) + ", Value = " + ((String) mapEntry.getValue()));
                try {
                    // If building a string part throws, that field is left out and the rest are
                    // still added.
                    multipartEntity.addPart((String) mapEntry.getKey(), new StringBody((String) mapEntry.getValue()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            httpRequest.setEntity(multipartEntity);
            // The entity's own Content-Type carries the boundary.
            httpRequest.removeHeaders("Content-Type");
        }
    }

    @Override
    public final HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        HttpUriRequest httpRequest;
        switch (request.getMethod()) {
            // The older combined method becomes a POST only when getPostBody returns data.
            // Otherwise it falls back to a plain GET.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    HttpPost postRequest = new HttpPost(request.getUrl());
                    postRequest.addHeader("Content-Type", request.getPostBodyContentType());
                    postRequest.setEntity(new ByteArrayEntity(postBody));
                    httpRequest = postRequest;
                    break;
                }
                httpRequest = new HttpGet(request.getUrl());
                break;
            case Request.Method.GET:
                httpRequest = new HttpGet(request.getUrl());
                break;
            case Request.Method.POST:
                HttpPost postRequest = new HttpPost(request.getUrl());
                postRequest.addHeader("Content-Type", request.getBodyContentType());
                applyMultipart(postRequest, request);
                applyBody(postRequest, request);
                httpRequest = postRequest;
                break;
            case Request.Method.PUT:
                HttpPut putRequest = new HttpPut(request.getUrl());
                putRequest.addHeader("Content-Type", request.getBodyContentType());
                applyMultipart(putRequest, request);
                applyBody(putRequest, request);
                httpRequest = putRequest;
                break;
            case Request.Method.DELETE:
                // DELETE is sent without any body.
                httpRequest = new HttpDelete(request.getUrl());
                break;
            default:
                // Any method value other than the five handled cases fails here, before anything
                // is sent.
                throw new IllegalStateException("Unknown request method.");
        }
        applyHeaders(httpRequest, additionalHeaders);
        // The request's own headers are applied second, so they override additionalHeaders with
        // the same name.
        applyHeaders(httpRequest, request.getHeaders());
        HttpParams httpParams = httpRequest.getParams();
        int timeoutMs = request.getTimeoutMs();
        // The connect timeout is fixed at 5000 ms, while the read timeout comes from the request.
        HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
        HttpConnectionParams.setSoTimeout(httpParams, timeoutMs);
        // A scheme registry and connection manager are built again for every call, with http on
        // port 80 and https on port 443.
        SchemeRegistry supportedSchemes = new SchemeRegistry();
        supportedSchemes.register(new Scheme("http", new PlainSocketFactory(), 80));
        supportedSchemes.register(new Scheme("https", new TlsSocketFactory(this.trustAll), 443));
        return new DefaultHttpClient(new ThreadSafeClientConnManager(httpParams, supportedSchemes), httpParams).execute(httpRequest);
    }
}
