/*
 * Stand-in for the app's API server (apiBase and fileBase of HttpClientApi), for the start command and the
 * tests only. Plain Java: com.sun.net.httpserver + gson on 127.0.0.1 with a free port. It answers each
 * endpoint with the app's envelope {ReturnCode, Message, ReturnObject} from what it keeps in memory.
 * One routes class per resource family registers its paths here (see register()).
 */
package com.nornetia.stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** Answers one request: returns the ReturnObject (wrapped as a success), an Envelope, or a Raw body. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static ApiServer shared;

    public final Store store = new Store();
    /** Every request with its answer, in order, for the start command to print. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Handler> routes = new TreeMap<String, Handler>();
    private final HttpServer server;

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        register();
        server.start();
    }

    /** The one server of this JVM, started on first use. */
    public static synchronized ApiServer get() {
        if (shared == null) {
            try {
                shared = new ApiServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    /**
     * Starts the server (once) and points the app at it: the system properties that HttpClientApi reads for
     * apiBase and fileBase. Call before the app's classes load.
     */
    public static ApiServer startForApp() {
        ApiServer s = get();
        System.setProperty("fo.api.base", s.base());
        System.setProperty("fo.file.base", s.base());
        return s;
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void register() {
        FileRoutes.register(this);
        HomeRoutes.register(this);
        ShellRoutes.register(this);
        UserRoutes.register(this);
        DynamicRoutes.register(this);
        CommunityRoutes.register(this);
        ChatRoutes.register(this);
        ProfileRoutes.register(this);
    }

    /**
     * Registers a handler for a path. A path ending in "*" matches every path that starts with what comes
     * before it (the longest such prefix wins); others match exactly, case-insensitively.
     */
    public void route(String path, Handler handler) {
        String key = path.toLowerCase();
        if (routes.containsKey(key)) {
            throw new IllegalStateException("route registered twice: " + path);
        }
        routes.put(key, handler);
    }

    private Handler find(String path) {
        String p = path.toLowerCase();
        Handler h = routes.get(p);
        if (h != null) {
            return h;
        }
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("*") && p.startsWith(key.substring(0, key.length() - 1))
                    && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : routes.get(best);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Call call = new Call(this, ex);
        Object result;
        int status = 200;
        Handler h = find(call.path);
        try {
            result = h == null ? null : h.handle(call);
            if (h == null) {
                status = 404;
                result = Envelope.fail(404, "no such endpoint: " + call.path);
            }
        } catch (Exception e) {
            status = 500;
            result = Envelope.fail(500, String.valueOf(e));
        }
        Raw raw;
        if (result instanceof Raw) {
            raw = (Raw) result;
        } else {
            Envelope env = result instanceof Envelope ? (Envelope) result : Envelope.ok(result);
            raw = new Raw("application/json; charset=utf-8", GSON.toJson(env).getBytes("UTF-8"));
        }
        for (Map.Entry<String, String> c : call.setCookies.entrySet()) {
            ex.getResponseHeaders().add("Set-Cookie", c.getKey() + "=" + c.getValue() + "; path=/");
        }
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        ex.sendResponseHeaders(raw.status != 0 ? raw.status : status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
        String shown = raw.contentType.startsWith("application/json") || raw.contentType.startsWith("text/")
                ? new String(raw.body, "UTF-8") : raw.contentType + ", " + raw.body.length + " bytes";
        log.add(call.method + " " + ex.getRequestURI() + (call.body.length() > 0 && call.body.length() < 400
                ? " " + call.body : "") + "\n  -> " + (shown.length() > 600 ? shown.substring(0, 600) + "..." : shown));
    }

    public void stop() {
        server.stop(0);
    }
}
