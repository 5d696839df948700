// The backend stand-in (not the shop's server): a plain JDK HTTP server on localhost that answers each
// path from the JSON files of the data folder a run gives it and records every request. It computes
// nothing. The app reaches it through the custom-host setting DeveloperActivityDIYHostActivity.diyHost.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers: for a request to path /a/b/ of logical host h (the X-Api-Host header, "api" without
 * it), the file data/h/a/b.json, else data/a/b.json, as is; with no file, HTTP 404
 * {"code":404,"alert":"no data for /a/b/"}. Records: method, host, path, parameters (query, form
 * or multipart text parts) and file parts (name, file name, size), read back with
 * {@link #requests()} or GET /_stand-in/requests (a JSON array), cleared with DELETE there.
 * <p>
 * Run by hand: java backend.BackendStandIn &lt;data dir&gt; [port] (0, the default, takes a free
 * port); it prints its URL.
 */
public final class BackendStandIn {
    static final String HOST_HEADER = "X-Api-Host";
    static final String REQUESTS_PATH = "/_stand-in/requests";

    /**
     * One request as it reached the stand-in.
     */
    public static final class Recorded {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params;
        /**
         * File part name to {file name, size in bytes}.
         */
        public final Map<String, String[]> files;

        Recorded(String method, String host, String path, Map<String, String> params, Map<String, String[]> files) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.params = params;
            this.files = files;
        }
    }

    private final File dataDir;
    private final HttpServer server;
    private final List<Recorded> requests = Collections.synchronizedList(new ArrayList<Recorded>());

    private BackendStandIn(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendStandIn start(File dataDir) throws IOException {
        return new BackendStandIn(dataDir, 0);
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn standIn = new BackendStandIn(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(standIn.url());
    }

    /**
     * The value the custom-host setting takes.
     */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public List<Recorded> requests() {
        synchronized (requests) {
            return new ArrayList<Recorded>(requests);
        }
    }

    public void clearRequests() {
        requests.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (REQUESTS_PATH.equals(path)) {
                if ("DELETE".equals(exchange.getRequestMethod())) {
                    clearRequests();
                }
                reply(exchange, 200, toJson(requests()));
                return;
            }
            String host = exchange.getRequestHeaders().getFirst(HOST_HEADER);
            host = host == null ? "api" : host;
            Map<String, String> params = new LinkedHashMap<String, String>();
            Map<String, String[]> files = new LinkedHashMap<String, String[]>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            requests.add(new Recorded(exchange.getRequestMethod(), host, path, params, files));

            String name = path.replaceAll("/+$", "");
            File answer = new File(dataDir, host + name + ".json");
            if (!answer.isFile()) {
                answer = new File(dataDir, name + ".json");
            }
            if (answer.isFile()) {
                reply(exchange, 200, new String(Files.readAllBytes(answer.toPath()), StandardCharsets.UTF_8));
            } else {
                reply(exchange, 404, "{\"code\":404,\"alert\":\"no data for " + escape(path) + "\"}");
            }
        } finally {
            exchange.close();
        }
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /**
     * Splits the body at the boundary; each part's headers give its name and, for a file, its file name.
     */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, String[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headersEnd);
            String content = part.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                files.put(name, new String[]{fileName, String.valueOf(content.length())});
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerValue(String headers, String key) {
        int start = headers.indexOf(" " + key + "=\"");
        if (start < 0) {
            start = headers.indexOf(";" + key + "=\"");
        }
        if (start < 0) {
            return null;
        }
        start += key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    static String toJson(List<Recorded> list) {
        StringBuilder json = new StringBuilder("[");
        for (Recorded r : list) {
            if (json.length() > 1) {
                json.append(',');
            }
            json.append("{\"method\":\"").append(r.method).append("\",\"host\":\"").append(escape(r.host))
                    .append("\",\"path\":\"").append(escape(r.path)).append("\",\"params\":{");
            String comma = "";
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                json.append(comma).append('"').append(escape(e.getKey())).append("\":\"").append(escape(e.getValue())).append('"');
                comma = ",";
            }
            json.append("},\"files\":{");
            comma = "";
            for (Map.Entry<String, String[]> e : r.files.entrySet()) {
                json.append(comma).append('"').append(escape(e.getKey())).append("\":{\"name\":\"")
                        .append(escape(e.getValue()[0])).append("\",\"size\":").append(e.getValue()[1]).append('}');
                comma = ",";
            }
            json.append("}}");
        }
        return json.append(']').toString();
    }

    private static String escape(String s) {
        StringBuilder out = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
