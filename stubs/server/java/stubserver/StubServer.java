/*
 * Stand-in for the app's servers, run on this machine: the job API (Api.BASE_URL, the HttpResult
 * envelope), the chat HTTP API (ImHttp: user_access, tool/*) and the chat WebSocket (ImCore's
 * host). State lives in memory for the run; reference data comes from stubs/server/data.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Starts the HTTP server (job API, chat HTTP API, uploads) and the chat WebSocket server, and
 * routes each .ashx path to its handler. Paths match without regard to case.
 */
public class StubServer {

    public static final String PROP_API_BASE = "job.api.base";
    public static final String PROP_IM_HTTP_BASE = "qfim.http.base";
    public static final String PROP_IM_WS_HOST = "qfim.ws.host";
    public static final String PROP_IMG_BASE = "job.img.base";

    /** Answers every job API request; null fields are left out. */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A route: reads the request and answers the envelope (or, for the chat HTTP API, a body). */
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store;
    private HttpServer http;
    private ChatSocket socket;
    private String baseUrl;

    private StubServer(Store store) {
        this.store = store;
    }

    /**
     * Starts both servers on 127.0.0.1: HTTP on the given port (0 picks a free one), the WebSocket
     * on a free port, and sets the system properties the app reads.
     */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(new Store(ReferenceData.load()));
            s.open(port);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    private void open(int port) throws IOException {
        new AccountApi(store).register(this);
        new ResumeApi(store).register(this);
        new PositionApi(store).register(this);
        new CompanyApi(store).register(this);
        new ApplyApi(store).register(this);
        new ChatApi(store).register(this);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store.baseUrl = baseUrl;

        socket = new ChatSocket(store, 0);
        socket.startAndWait();
        store.socket = socket;

        System.setProperty(PROP_API_BASE, getApiBase());
        System.setProperty(PROP_IM_HTTP_BASE, getImHttpBase());
        System.setProperty(PROP_IM_WS_HOST, getImWsHost());
        System.setProperty(PROP_IMG_BASE, baseUrl + "/static");
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        if (socket != null) {
            socket.shutdown();
        }
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getWsPort() {
        return socket.getPort();
    }

    /** Api.BASE_URL replacement, e.g. http://127.0.0.1:8080 (paths start with /api/). */
    public String getApiBase() {
        return baseUrl;
    }

    /** ImHttp base, ending with '/'. */
    public String getImHttpBase() {
        return baseUrl + "/im/";
    }

    /** ImCore host. */
    public String getImWsHost() {
        return "ws://127.0.0.1:" + socket.getPort() + "/im";
    }

    /** The last SMS code issued for a phone (printed on the console too); for tests. */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    void route(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String key = path.toLowerCase(Locale.ROOT);
            if (key.startsWith("/upload/") || key.startsWith("/static/")) {
                serveFile(ex, path);
                return;
            }
            Handler h = routes.get(key);
            if (h == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = Req.read(ex);
            Object out;
            try {
                synchronized (store) {
                    out = h.handle(req);
                }
            } catch (NumberFormatException e) {
                out = Res.fail("参数错误");
            }
            String json = out instanceof String ? (String) out : GSON.toJson(out);
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Store.Upload f = path.toLowerCase(Locale.ROOT).startsWith("/static/")
                ? store.staticImage(path.substring("/static/".length()))
                : store.uploads.get(path.substring("/upload/".length()));
        if (f == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, f.contentType, f.data);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** Starts the servers on the port given as the first argument (default 8080) until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("Stand-in servers running:");
        System.out.println("  -D" + PROP_API_BASE + "=" + s.getApiBase());
        System.out.println("  -D" + PROP_IM_HTTP_BASE + "=" + s.getImHttpBase());
        System.out.println("  -D" + PROP_IM_WS_HOST + "=" + s.getImWsHost());
        System.out.println("  -D" + PROP_IMG_BASE + "=" + System.getProperty(PROP_IMG_BASE));
        System.out.println("SMS codes are printed here. Stop with Ctrl-C.");
        Thread.currentThread().join();
    }

    /** One request: query, form and multipart fields in one map, plus the uploaded file if any. */
    static final class Req {
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        byte[] fileData;
        String fileName;
        String fileType;
        String rawBody;

        private Req(String path) {
            this.path = path;
        }

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req(ex.getRequestURI().getPath());
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null) {
                type = "";
            }
            String lower = type.toLowerCase(Locale.ROOT);
            if (lower.startsWith("multipart/")) {
                Multipart.parse(body, type, r);
            } else if (lower.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            } else if (body.length > 0) {
                r.rawBody = new String(body, StandardCharsets.UTF_8);
            }
            return r;
        }

        static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The value, or null when it was not sent. */
        String opt(String name) {
            return params.get(name);
        }

        int num(String name, int def) {
            String v = str(name);
            if (v.isEmpty() || "null".equals(v)) {
                return def;
            }
            return (int) Double.parseDouble(v);
        }

        double dbl(String name, double def) {
            String v = str(name);
            return v.isEmpty() ? def : Double.parseDouble(v);
        }

        String token() {
            return str("token");
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** Splits a multipart/form-data body into text fields and the one file part. */
    static final class Multipart {
        static void parse(byte[] body, String contentType, Req r) {
            String boundary = null;
            for (String p : contentType.split(";")) {
                p = p.trim();
                if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                    boundary = p.substring(9).replace("\"", "");
                }
            }
            if (boundary == null) {
                return;
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = next - 2;
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = attr(headers, "name");
                String filename = attr(headers, "filename");
                if (filename != null) {
                    r.fileData = data;
                    r.fileName = filename;
                    r.fileType = header(headers, "content-type");
                } else if (name != null) {
                    r.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String headers, String key) {
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) {
                    continue;
                }
                for (String part : line.split(";")) {
                    part = part.trim();
                    if (part.startsWith(key + "=")) {
                        return part.substring(key.length() + 1).replace("\"", "");
                    }
                }
            }
            return null;
        }

        private static String header(String headers, String key) {
            for (String line : headers.split("\r\n")) {
                int c = line.indexOf(':');
                if (c > 0 && line.substring(0, c).trim().equalsIgnoreCase(key)) {
                    return line.substring(c + 1).trim();
                }
            }
            return null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
