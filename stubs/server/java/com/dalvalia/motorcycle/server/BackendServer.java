package com.dalvalia.motorcycle.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own backend server (the host behind constant.URL.BASE_URL), which can't
 * be had. It also stands in for the Qiniu object storage that the Qiniu SDK stand-in uploads to
 * (POST qiniu/upload, then GET img/&lt;key&gt;). Built on the JDK's com.sun.net.httpserver and
 * Gson only, it listens on the loopback address, keeps everything it is sent in memory while it
 * runs, and reads its fixed content (banners, page links, videos, news, products, settings,
 * question-bank updates, pages and images) from the data folder beside it, stubs/server/data.
 *
 * Start: {@code BackendServer.start(0)} in a test, or {@code main} with a port (0 = any free port);
 * then point the system property motorcycle.server at {@link #getBaseUrl()}.
 *
 * Every route accepts parameters from the query string, a form, a JSON body or a multipart body,
 * under any HTTP method. The caller is known by the "token" header (or a "token" parameter) that
 * login hands out.
 */
public class BackendServer {

    private final HttpServer http;

    private final Api api;

    private BackendServer(HttpServer http, Api api) {
        this.http = http;
        this.api = api;
    }

    /**
     * Starts a server on the loopback address, on port (0 picks a free one), with the data folder
     * stubs/server/data of the working directory.
     */
    public static BackendServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        Api api = new Api(new File("stubs/server/data"));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, api);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /**
     * The value for the system property motorcycle.server, with its trailing slash.
     */
    public String getBaseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + getPort() + "/";
    }

    /**
     * Usage: BackendServer [port]; the port defaults to 8080 and 0 picks a free one. Prints the
     * base URL and serves until the process ends.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println(server.getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            Reply reply = api.dispatch(call);
            byte[] body = reply.body;
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.code, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            byte[] body = ("{\"error\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(500, body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    /**
     * One HTTP reply: status code, content type and body.
     */
    static final class Reply {
        final int code;
        final String contentType;
        final byte[] body;

        Reply(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int code, JsonElement json) {
            return new Reply(code, "application/json; charset=utf-8",
                    new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * One request, with every parameter it carries gathered in one place.
     */
    static final class Call {
        final String method;
        /** Path without its leading slash, e.g. "user/login". */
        final String path;
        final String host;
        final String headerToken;
        final Map<String, String> params = new HashMap<>();
        final Map<String, JsonElement> json = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            host = hostHeader != null ? hostHeader
                    : exchange.getLocalAddress().getAddress().getHostAddress() + ":" + exchange.getLocalAddress().getPort();
            headerToken = exchange.getRequestHeaders().getFirst("token");
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase();
            if (body.length == 0) {
                return;
            }
            if (type.startsWith("multipart/form-data")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(
                        exchange.getRequestHeaders().getFirst("Content-Type"));
                if (m.find()) {
                    parseMultipart(body, m.group(1));
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    JsonObject object = JsonParser.parseString(text).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                        json.put(entry.getKey(), entry.getValue());
                        if (entry.getValue().isJsonPrimitive()) {
                            params.put(entry.getKey(), entry.getValue().getAsString());
                        } else if (!entry.getValue().isJsonNull()) {
                            params.put(entry.getKey(), entry.getValue().toString());
                        }
                    }
                } else {
                    parseForm(text, params);
                }
            }
        }

        String param(String name) {
            return params.get(name);
        }

        /**
         * The parameter as an int; a number or a numeric string, def when absent or not a number.
         */
        int intParam(String name, int def) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long longParam(String name, long def) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                return def;
            }
            try {
                return new java.math.BigDecimal(value.trim()).longValue();
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String token() {
            return headerToken != null && !headerToken.isEmpty() ? headerToken : params.get("token");
        }

        /**
         * The address this request reached the server at, e.g. http://127.0.0.1:8080/.
         */
        String base() {
            return "http://" + host + "/";
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            Pattern namePattern = Pattern.compile(";\\s*name=\"([^\"]*)\"");
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int next = indexOf(body, delimiter, start);
                int split = indexOf(body, headerEnd, start);
                if (next < 0 || split < 0 || split > next) {
                    break;
                }
                String headers = new String(body, start, split - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, split + headerEnd.length, next - 2);
                Matcher m = namePattern.matcher(headers);
                if (m.find()) {
                    if (headers.contains("filename=")) {
                        files.put(m.group(1), content);
                    } else {
                        params.put(m.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static void parseForm(String text, Map<String, String> into) throws IOException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Reads a file of the data folder as bytes, or null when it does not exist.
     */
    static byte[] readFile(File file) throws IOException {
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }
}
