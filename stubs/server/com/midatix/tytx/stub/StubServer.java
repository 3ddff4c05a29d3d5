// Server stand-in for the app's backend http://newapi.shop.example/ (not available): JDK HttpServer on 127.0.0.1, reached through http.proxyHost/http.proxyPort.
package com.midatix.tytx.stub;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/*
 * Areas: a class with `static void register(StubServer s)` calling s.route("Area/Name", req -> value) per path; one line each in start().
 * Reply {"Result":1,"Message":"","Data":<gson of value>} (return new Msg(text, value) to carry a message); throw StubError(msg) for {"Result":0,"Message":msg,"Data":null}. Routes run one at a time.
 * Sample account (stub-data.json "accounts"): phone/user name 13800138000, password 123456, pay password 123456.
 */
public final class StubServer {

    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** A success reply that carries a message the app shows. */
    public static final class Msg {
        final String message;
        final Object data;

        public Msg(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    static final Gson GSON = new Gson();

    public final StubData data;
    public final List<Account> accounts = new ArrayList<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    private final List<String> uploads = new ArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();
    /** The Accept-Language of the last request. */
    public volatile String language;
    /** The image paths asked for, in order. */
    public final List<String> images = Collections.synchronizedList(new ArrayList<>());
    /** The Amount each Payment/CZChooseBank received, in order. */
    public final List<String> recharges = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final byte[] placeholder;

    private StubServer() throws IOException {
        data = StubData.load();
        for (Object a : data.list("accounts")) {
            accounts.add(GSON.fromJson(a.toString(), Account.class));
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/placeholder.png")) {
            placeholder = in.readAllBytes();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            AccountApi.register(s);
            CatalogApi.register(s);
            AddressApi.register(s);
            CartApi.register(s);
            OrderApi.register(s);
            WalletApi.register(s);
            UserDataApi.register(s);
            s.server.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(s.port()));
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    public void route(String path, Route r) {
        routes.put(path, r);
    }

    /** The last code System/SendCode issued for this phone. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** What System/UpText received, in order. */
    public synchronized List<String> uploads() {
        return new ArrayList<>(uploads);
    }

    synchronized void upload(String text) {
        uploads.add(text);
    }

    public synchronized Account account(String userName) {
        for (Account a : accounts) {
            if (userName != null && (userName.equals(a.UserName) || userName.equals(a.Phone))) {
                return a;
            }
        }
        return null;
    }

    /** Starts a session for the account; the reply carries its cookie. */
    Session login(Req req, Account a) {
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""), a);
        sessions.put(s.id, s);
        req.exchange.getResponseHeaders().add("Set-Cookie", "SID=" + s.id + "; Path=/");
        return s;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        language = ex.getRequestHeaders().getFirst("Accept-Language");
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Route r = routes.get(path);
            if (path.matches("(?i).*\\.(jpg|jpeg|png|gif)")) {
                type = "image/png";
                images.add(path);
                body = placeholder;
            } else if (r == null) {
                code = 404;
                body = ("No route: " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                JsonObject reply = new JsonObject();
                try {
                    Object value;
                    synchronized (this) {
                        value = r.handle(new Req(this, ex));
                    }
                    Msg msg = value instanceof Msg ? (Msg) value : new Msg("", value);
                    reply.addProperty("Result", 1);
                    reply.addProperty("Message", msg.message);
                    reply.add("Data", GSON.toJsonTree(msg.data));
                } catch (StubError e) {
                    reply.addProperty("Result", 0);
                    reply.addProperty("Message", e.getMessage());
                    reply.add("Data", JsonNull.INSTANCE);
                }
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
