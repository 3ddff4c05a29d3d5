// Server stand-in: one request's parameters (the DATA JSON object, or the form fields) and its session.
package com.midatix.tytx.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Req {

    final HttpExchange exchange;
    private final StubServer server;
    private final Map<String, String> params = new HashMap<>();
    private final String raw;

    Req(StubServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.exchange = exchange;
        Map<String, String> fields = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), fields);
        decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), fields);
        raw = fields.get("DATA");
        if (raw == null) {
            params.putAll(fields);
            return;
        }
        JsonElement json;
        try {
            json = JsonParser.parseString(raw);
        } catch (RuntimeException e) {
            return;
        }
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
        }
    }

    private static void decode(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public String p(String key) {
        return params.get(key);
    }

    public int i(String key) {
        return Integer.parseInt(p(key));
    }

    public String raw() {
        return raw;
    }

    public Session session() {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String c : header.split(";")) {
                    c = c.trim();
                    if (c.startsWith("SID=") && server.sessions.containsKey(c.substring(4))) {
                        return server.sessions.get(c.substring(4));
                    }
                }
            }
        }
        return null;
    }

    public Account user() {
        Session s = session();
        if (s == null) {
            throw new StubError("Please log in first");
        }
        return s.account;
    }
}
