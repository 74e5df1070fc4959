/*
 * Stand-in for the sign-in service that the sign-in SDK (com.quararex.ptsdk.service.ServiceApi) talks to,
 * for the start command and the tests only. Plain Java: com.sun.net.httpserver + gson on 127.0.0.1 with a
 * free port. It knows one account, given by the system properties "signin.user" and "signin.password",
 * accepts that name with that password and refuses every other pair; it issues the ticket, sndaId and
 * autoLoginSessionKey of a sign-in, and answers ticketLogin, ssoLogin, autoLogin and logout from what it
 * issued. Each call is a form POST to /{call}; the answer is {returnCode, returnMessage, data}.
 */
package com.nornetia.stub.signin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class SigninServer {
    /** The system property ServiceApi reads its host from. */
    public static final String BASE_PROPERTY = "ptsdk.service.base";
    /** Refusal of a name / password pair. */
    public static final int WRONG_PASSWORD = -10242500;
    /** A ticket that was never issued, or was used already. */
    public static final int BAD_TICKET = -10242501;
    /** A call about a verification step this service never asked for. */
    public static final int NO_SUCH_STEP = -10242502;

    private static SigninServer shared;
    /** Issued, unused tickets: ticket -> sndaId. Read by the API stand-in's login. */
    private static final Map<String, String> tickets = new ConcurrentHashMap<String, String>();

    private final String user;
    private final String password;
    private final String sndaId;
    private final Map<String, String> tgts = new ConcurrentHashMap<String, String>();
    private final Map<String, String> autoKeys = new ConcurrentHashMap<String, String>();
    /** Every call with its answer, in order, for the start command to print. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;

    private SigninServer(String user, String password) throws IOException {
        this.user = user;
        this.password = password;
        this.sndaId = String.valueOf(100000000L + Math.abs((long) String.valueOf(user).hashCode()) % 900000000L);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "signin-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /**
     * Starts the one server of this JVM (once), with the account of "signin.user" / "signin.password",
     * and points ServiceApi at it.
     */
    public static synchronized SigninServer startForApp() {
        if (shared == null) {
            try {
                shared = new SigninServer(System.getProperty("signin.user"), System.getProperty("signin.password"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(BASE_PROPERTY, shared.base());
        return shared;
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The sndaId a ticket was issued for, once: the ticket is used up. Null for an unknown ticket. */
    public static String useTicket(String ticket) {
        return ticket == null ? null : tickets.remove(ticket);
    }

    /** The account name of a sndaId, or null when it is not this service's account. */
    public static String accountName(String sndaId) {
        SigninServer s = shared;
        return s != null && s.sndaId.equals(sndaId) ? s.user : null;
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A sign-in of the account: a new tgt, ticket and auto-login key. */
    private JsonObject signedIn(boolean newSession) {
        String tgt = token();
        String ticket = token();
        tgts.put(tgt, sndaId);
        tickets.put(ticket, sndaId);
        JsonObject data = new JsonObject();
        data.addProperty("nextAction", 0);
        data.addProperty("guid", token());
        data.addProperty("tgt", tgt);
        data.addProperty("sndaId", sndaId);
        data.addProperty("ticket", ticket);
        if (newSession) {
            String key = token();
            autoKeys.put(key, sndaId);
            data.addProperty("autoLoginSessionKey", key);
        }
        return data;
    }

    /** Asks the SDK to show its login page again. */
    private static JsonObject loginPage() {
        JsonObject data = new JsonObject();
        data.addProperty("nextAction", 2);
        return data;
    }

    private Object[] answer(String call, Map<String, String> p) {
        switch (call) {
            case "staticLogin":
                if (user != null && password != null && user.equals(p.get("inputUserId")) && password.equals(p.get("password"))) {
                    return ok(signedIn(true));
                }
                return fail(WRONG_PASSWORD, "用户名或密码错误");
            case "autoLogin":
                return ok(autoKeys.containsKey(String.valueOf(p.get("autoLoginSessionKey"))) ? signedIn(false) : loginPage());
            case "ssoLogin":
                return ok(tgts.containsKey(String.valueOf(p.get("tgt"))) ? signedIn(false) : loginPage());
            case "ticketLogin":
                return useTicket(p.get("ticket")) != null ? ok(signedIn(true)) : fail(BAD_TICKET, "票据无效");
            case "logout":
                tgts.remove(String.valueOf(p.get("tgt")));
                autoKeys.remove(String.valueOf(p.get("autoLoginSessionKey")));
                return ok(new JsonObject());
            case "fcmLogin":
            case "checkCodeLogin":
            case "dynamicLogin":
            case "thirdPartyLogin":
                return fail(NO_SUCH_STEP, "无效的登录请求");
            default:
                return null;
        }
    }

    private static Object[] ok(JsonObject data) {
        return new Object[] { 0, "ok", data };
    }

    private static Object[] fail(int code, String message) {
        return new Object[] { code, message, null };
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String call = ex.getRequestURI().getPath().replaceFirst("^/", "");
        String body = read(ex.getRequestBody());
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Object[] a = answer(call, params);
        JsonObject out = new JsonObject();
        out.addProperty("returnCode", a == null ? 404 : (Integer) a[0]);
        out.addProperty("returnMessage", a == null ? "no such call: " + call : (String) a[1]);
        out.add("data", a == null ? null : (JsonObject) a[2]);
        byte[] bytes = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(a == null ? 404 : 200, bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
        log.add("POST /" + call + " " + body.replaceAll("(password=)[^&]*", "$1***") + "\n  -> " + new String(bytes, StandardCharsets.UTF_8));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toString("UTF-8");
    }
}
