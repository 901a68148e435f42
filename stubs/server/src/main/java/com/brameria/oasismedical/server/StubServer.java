// Stand-in for the app's own server, which is not part of this project: a small working server on this machine
// (127.0.0.1) that answers the endpoints the app calls. State lives in memory (Store), seeded from
// stubs/server/data/*.json. Each part of the app has its own handler class (a Part).
package com.brameria.oasismedical.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class StubServer {

    /** The app's settings file: the server listens where the app's addresses point. */
    public static final String SETTINGS = "src/main/assets/appinfo.properties";

    private static StubServer running;

    private final HttpServer http;
    private final List<Part> parts = new ArrayList<>();
    public final Store store;

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        parts.add(new CorePart(store));
        parts.add(new AccountPart(store));
        parts.add(new DoctorPart(store));
        parts.add(new ClinicPart(store));
        parts.add(new HonghuaPart(store));
        parts.add(new ShequPart(store));
        parts.add(new ImPart(store));
        parts.add(new ServicePart(store));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        // each request on its own thread, so that a client that is slow to send its body holds up no other
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
    }

    /**
     * Starts the server once per JVM on the port of the app's settings, with a fresh store. When another run on
     * this machine holds that port, it takes a free one (see {@link #port}).
     */
    public static synchronized StubServer start() {
        try {
            if (running == null) {
                Store store = new Store();
                try {
                    running = new StubServer(settingsPort(), store);
                } catch (java.net.BindException e) {
                    running = new StubServer(0, store);
                }
            }
            return running;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The port it listens on. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** Puts the state back to the seed data. */
    public void reset() {
        store.reset();
    }

    public void stop() {
        http.stop(0);
        running = null;
    }

    static int settingsPort() throws IOException {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(SETTINGS)) {
            p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
        return URI.create(p.getProperty("serverAddress")).getPort();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] raw = readAll(ex.getRequestBody());
        Call call = new Call(path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), raw,
                ex.getRequestHeaders());
        Object answer = null;
        synchronized (store) {
            try {
                DoctorPart.cancelUnpaidPastTimeToPay(store);
                for (Part part : parts) {
                    answer = part.answer(call);
                    if (answer != null) {
                        break;
                    }
                }
            } catch (RuntimeException e) {
                answer = Part.fail("500", String.valueOf(e));
            }
        }
        byte[] out;
        String type;
        if (answer == null) {
            System.out.println("[server] no part answers " + path);
            out = ("<html><head><title>" + call.name + "</title></head><body><h1>" + call.name + "</h1><p>" + path
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (answer instanceof byte[]) {
            // a file to download
            out = (byte[]) answer;
            type = "application/octet-stream";
        } else {
            // the addresses in the data name the settings' port; answer with the one listened on
            out = (answer instanceof String ? (String) answer : JSON.toJSONString(answer))
                    .replace("//127.0.0.1:18080/", "//127.0.0.1:" + port() + "/").getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // no connection is kept for another request: a kept one that the server has since closed fails that request
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** One request: its path's last part (the endpoint's name), its form fields and its JSON. */
    public static class Call {
        public final String path;
        public final String name;
        public final Map<String, String> form = new LinkedHashMap<>();
        /** The form field "info" (the request object's public fields), or the JSON body. */
        public final JSONObject info;
        /** The form field "auth". */
        public final JSONObject auth;
        public final Map<String, List<String>> headers;
        /** The files of a multipart form, by field name: every file sent under that name, in order. */
        public final Map<String, List<byte[]>> files = new LinkedHashMap<>();

        Call(String path, String query, String contentType, byte[] raw, Map<String, List<String>> headers) {
            this.path = path;
            this.headers = headers;
            this.name = path.substring(path.lastIndexOf('/') + 1);
            String body = new String(raw, StandardCharsets.UTF_8);
            parseForm(query);
            JSONObject json = null;
            if (contentType != null && contentType.contains("json")) {
                json = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
            } else if (contentType != null && contentType.startsWith("multipart/")) {
                parseMultipart(contentType, raw);
            } else if (contentType != null && contentType.contains("form")) {
                parseForm(body);
            }
            if (json == null) {
                json = form.containsKey("info") && !form.get("info").isEmpty() ? JSON.parseObject(form.get("info")) : new JSONObject();
            }
            this.info = json;
            this.auth = form.containsKey("auth") && form.get("auth").startsWith("{") ? JSON.parseObject(form.get("auth")) : new JSONObject();
        }

        /** A multipart form: its text fields go to form, its files (each, by field name) to files. */
        private void parseMultipart(String contentType, byte[] raw) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) {
                    continue;
                }
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) {
                    files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(bytes);
                } else {
                    form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        /** The first file sent under a field name, or null. */
        public byte[] file(String field) {
            List<byte[]> sent = files.get(field);
            return sent == null ? null : sent.get(0);
        }

        /** A field of the request object, or of the form. */
        public String get(String key) {
            Object v = info.get(key);
            return v != null ? String.valueOf(v) : form.get(key);
        }

        /** The header token, else the auth's token. */
        public String token() {
            List<String> t = headers.get("Token");
            return t != null && !t.isEmpty() ? t.get(0) : auth.getString("token");
        }
    }
}
