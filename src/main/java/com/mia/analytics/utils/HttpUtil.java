package com.mia.analytics.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Form posts for the upload.
 */
public final class HttpUtil {
    private static final int TIMEOUT_MILLIS = 15000;
    private static final String DIY_HOST_CLASS = "com.mia.miababy.module.developer.DeveloperActivityDIYHostActivity";

    /**
     * The app's custom host setting (its developer menu), read by name since the tracker doesn't
     * build against the app; null when unset or absent.
     */
    private static String getCustomHost() {
        try {
            String host = (String) Class.forName(DIY_HOST_CLASS).getField("diyHost").get(null);
            return host == null || host.trim().isEmpty() ? null : host.trim();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Posts the fields form-encoded and returns the reply body, or null when the post fails or
     * the server answers an error status.
     */
    public static String post(String url, KeyValue... params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            for (KeyValue param : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.value == null ? "" : param.value, "UTF-8"));
            }
            byte[] body = form.toString().getBytes("UTF-8");
            URL target = new URL(url);
            String customHost = getCustomHost();
            if (customHost != null) {
                // The post goes to the custom host and names the host it was meant for.
                String base = customHost.contains("://") ? customHost : target.getProtocol() + "://" + customHost;
                String file = target.getFile();
                connection = (HttpURLConnection) new URL(base + (file.isEmpty() ? "/" : file)).openConnection();
                connection.setRequestProperty("X-Api-Host", target.getHost());
            } else {
                connection = (HttpURLConnection) target.openConnection();
            }
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
