/*
 * Stand-in for the app's backend server, written for this project (not the real service).
 * Serves the new API generation under /api/app/ (WanApi.ApiService) and the old one under
 * /api/coachapp/v1/ (ApiEndpointService) from one in-memory store, plus uploaded files under /files/.
 */
package com.beldanix.cloud.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.beldanix.cloud.stub.J.*;

public final class StubServer {
    static final String NEW_PREFIX = "/api/app/";
    static final String OLD_PREFIX = "/api/coachapp/v1/";
    static final String OSS_PREFIX = "/ossbucket/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Last SMS code sent per mobile, across servers in this JVM. */
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final ExecutorService pool;
    final Store db = new Store();
    private final NewApi newApi = new NewApi(this);
    private final OldApi oldApi = new OldApi(this, newApi);

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on a free port of 127.0.0.1. */
    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String newBaseUrl() {
        return oldBaseUrl() + NEW_PREFIX;
    }

    public String oldBaseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Stores a release as the latest (app/config "update", old app/version); returns its download address. */
    public String release(String versionName, int versionCode, String description, byte[] apk) {
        synchronized (db) {
            return fileUrl(s(db.release(versionName, versionCode, description, apk), "file"));
        }
    }

    /** The last code sent by auth/send/sms or account/verify to this mobile, or null. */
    public static String lastSmsCode(String mobile) {
        return SMS.get(mobile);
    }

    String sendSms(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw err(1000, "手机号格式不正确");
        String code = db.code6();
        SMS.put(mobile, code);
        System.out.println("[stub-server] SMS code for " + mobile + ": " + code);
        return code;
    }

    void checkSms(String mobile, String code) {
        String sent = SMS.get(mobile);
        if (sent == null || !sent.equals(code)) throw err(1001, "验证码错误");
        SMS.remove(mobile);
    }

    String fileUrl(String key) {
        return oldBaseUrl() + "/files/" + key;
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("new API: " + s.newBaseUrl());
        System.out.println("old API: " + s.oldBaseUrl());
        System.out.println("login: 13800000000 / 123456 (SMS codes are printed here)");
    }

    // ---- request plumbing ----------------------------------------------------------------

    /** One request: query parameters, JSON body (or an upload), and the caller once resolved. */
    static final class Req {
        String method, path, auth, house, uploadName;
        byte[] upload;
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        JsonObject user;

        String q(String k) {
            return query.getOrDefault(k, "");
        }

        int qi(String k, int def) {
            try {
                return Integer.parseInt(q(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int uid() {
            return i(user, "id");
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            String qs = ex.getRequestURI().getRawQuery();
            if (qs != null) for (String kv : qs.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) r.query.put(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
            }
            String a = ex.getRequestHeaders().getFirst("Authorization");
            r.auth = a != null && a.startsWith("Bearer ") ? a.substring(7).trim() : a;
            r.house = ex.getRequestHeaders().getFirst("Pigeonry");
            byte[] raw = readAll(ex.getRequestBody());
            if (r.path.startsWith(OSS_PREFIX) || r.path.equals("/ossbucket")) {
                oss(ex, r, raw);
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) parseMultipart(r, raw, type);
            else if (raw.length > 0) {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.body = e.getAsJsonObject();
            }
            if (r.path.equals(OLD_PREFIX + "oss/security/token")) {
                // STS credentials as OSSAuthCredentialsProvider reads them (a bare JSON object)
                String exp = java.time.Instant.now().plusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
                JsonObject sts = o("StatusCode", 200, "AccessKeyId", "STS.stub", "AccessKeySecret", "stub-secret",
                        "SecurityToken", "stub-token", "Expiration", exp);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(sts).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (r.path.startsWith("/files/") && "GET".equals(r.method)) {
                byte[] f;
                synchronized (db) {
                    f = db.files.get(r.path.substring(7));
                }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, r.path.endsWith(".mp4") ? "video/mp4" : r.path.endsWith(".jpg") ? "image/jpeg"
                        : r.path.endsWith(".html") ? "text/html; charset=utf-8" : r.path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png", f);
                return;
            }
            JsonObject reply;
            synchronized (db) {
                try {
                    if (r.path.startsWith(NEW_PREFIX)) {
                        reply = o("code", 0, "msg", "ok", "data", newApi.handle(r.path.substring(NEW_PREFIX.length()), r));
                    } else if (r.path.startsWith(OLD_PREFIX)) {
                        reply = o("code", 0, "msg", "ok", "data", oldApi.handle(r.path.substring(OLD_PREFIX.length()), r));
                    } else {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                } catch (ApiError e) {
                    reply = o("code", e.code, "msg", e.getMessage(), "data", null);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            String msg = GSON.toJson(o("code", 1000, "msg", "服务器错误: " + e, "data", null));
            send(ex, 500, "application/json; charset=utf-8", msg.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The old app's OSS bucket, path-style under this server (BASE_URL/ossbucket/<key>): PUT stores
     * an object, GET reads it, DELETE removes one, POST ?delete removes the listed keys.
     */
    private void oss(HttpExchange ex, Req r, byte[] raw) throws IOException {
        String key = r.path.length() > OSS_PREFIX.length() ? r.path.substring(OSS_PREFIX.length()) : "";
        byte[] out = new byte[0];
        int status = 200;
        // No request signature or credential is checked here, whereas OSS rejects requests whose
        // signature does not match; any PUT, GET or DELETE on a key succeeds.
        synchronized (db) {
            if ("PUT".equals(r.method)) {
                db.files.put(key, raw);
                // The ETag is the hex of Arrays.hashCode of the bytes, not the uppercase MD5 of
                // the content that OSS returns for a simple upload, so a client comparing it with
                // its own MD5 will not match.
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(raw)).toUpperCase() + "\"");
            } else if ("POST".equals(r.method) && ex.getRequestURI().getRawQuery() != null && ex.getRequestURI().getRawQuery().contains("delete")) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("<Key>(.*?)</Key>").matcher(new String(raw, StandardCharsets.UTF_8));
                while (m.find()) db.files.remove(m.group(1));
                // Every listed key is removed, but the reply is always an empty DeleteResult,
                // whereas OSS lists each deleted key unless quiet mode is requested.
                out = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DeleteResult></DeleteResult>".getBytes(StandardCharsets.UTF_8);
            } else if ("DELETE".equals(r.method)) {
                db.files.remove(key);
                status = 204;
            } else {
                // Any method other than PUT, DELETE or POST with delete is handled as a GET of the
                // key.
                out = db.files.get(key);
                // A missing key gives a 404 with no body, whereas OSS sends an XML error document
                // such as NoSuchKey.
                if (out == null) status = 404;
            }
        }
        ex.getResponseHeaders().set("x-oss-request-id", "stub");
        // Stored objects are served as application/xml whatever was uploaded, whereas OSS returns
        // the Content-Type recorded with the object at upload.
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        if (out == null || out.length == 0) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
        } else {
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Keeps the first file part (its bytes and file name); other parts become body fields. */
    private static void parseMultipart(Req r, byte[] raw, String type) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = type.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > raw.length || (raw[start] == '-' && raw[start + 1] == '-')) break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null && r.upload == null) {
                r.upload = content;
                r.uploadName = file;
            } else if (name != null) {
                r.body.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int k = head.indexOf(key + "=\"");
        if (k < 0 || (k > 0 && Character.isLetter(head.charAt(k - 1)))) {
            k = head.indexOf("; " + key + "=\"");
            if (k < 0) return null;
            k += 2;
        }
        int s = k + key.length() + 2;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
