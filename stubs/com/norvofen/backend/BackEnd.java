/*
 * Stand-in for the SDK's back-end server: a small HTTP server on 127.0.0.1 that answers
 * /user/platlogin, /user/platbinding and /order/allplat, computing each JSON reply from the
 * URL-encoded form that FJHttp posts. It keeps its accounts in memory.
 * Start: java -cp <classes and android-all (org.json)> com.norvofen.backend.BackEnd [port]
 */
package com.norvofen.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BackEnd {
    public static final String GOLD_NAME = "元宝";
    public static final int GOLD_RATE = 10;

    private final HttpServer server;
    /** joyId of the account each channel user ("plat_type:uid") signs in to */
    private final Map<String, Long> accounts = new HashMap<>();
    private long nextJoyId = 100001;
    private long nextOrder = 1;

    public BackEnd(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/user/platlogin", new FormHandler() {
            @Override
            JSONObject reply(Map<String, String> form) throws JSONException {
                return login(form);
            }
        });
        server.createContext("/user/platbinding", new FormHandler() {
            @Override
            JSONObject reply(Map<String, String> form) throws JSONException {
                return bind(form);
            }
        });
        server.createContext("/order/allplat", new FormHandler() {
            @Override
            JSONObject reply(Map<String, String> form) throws JSONException {
                return order(form);
            }
        });
        server.start();
    }

    /** The base URL, such as http://127.0.0.1:8080 */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static JSONObject refuse(String msg) throws JSONException {
        return new JSONObject().put("status", 0).put("msg", msg);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private synchronized JSONObject login(Map<String, String> form) throws JSONException {
        JSONObject platData = new JSONObject(form.containsKey("plat_data") ? form.get("plat_data") : "{}");
        String uid = platData.optString("UserID");
        if (empty(form.get("app_id")) || empty(uid) || empty(platData.optString("Token"))) {
            return refuse("app_id, UserID and Token are required");
        }
        String user = form.get("plat_type") + ":" + uid;
        Long joyId = accounts.get(user);
        if (joyId == null) {
            joyId = nextJoyId++;
            accounts.put(user, joyId);
        }
        JSONObject content = new JSONObject()
                .put("joyId", String.valueOf(joyId))
                .put("joyToken", UUID.randomUUID().toString().replace("-", ""))
                .put("platUserId", uid)
                .put("platUserName", platData.optString("UserName"));
        return new JSONObject().put("status", 1).put("content", content);
    }

    private synchronized JSONObject bind(Map<String, String> form) throws JSONException {
        String joyId = form.get("lt_userid");
        if (empty(joyId) || empty(form.get("lt_token")) || empty(form.get("plat_uid")) || empty(form.get("plat_data"))) {
            return refuse("lt_userid, lt_token, plat_uid and plat_data are required");
        }
        String user = form.get("plat_type") + ":" + form.get("plat_uid");
        Long bound = accounts.get(user);
        if (bound != null && !String.valueOf(bound).equals(joyId)) {
            return refuse("channel user is bound to another account");
        }
        try {
            accounts.put(user, Long.parseLong(joyId));
        } catch (NumberFormatException e) {
            return refuse("bad lt_userid");
        }
        return new JSONObject().put("status", 1);
    }

    private synchronized JSONObject order(Map<String, String> form) throws JSONException {
        double money;
        try {
            money = Double.parseDouble(form.get("LtMoneyFloat"));
        } catch (RuntimeException e) {
            money = 0;
        }
        if (empty(form.get("userid")) || empty(form.get("appId")) || !(money > 0)) {
            return refuse("userid, appId and a positive LtMoneyFloat are required");
        }
        String orderId = form.get("appId") + System.currentTimeMillis() + String.format("%04d", nextOrder++);
        return new JSONObject().put("status", 1).put("orderId", orderId)
                .put("gold_name", GOLD_NAME).put("gold_rate", String.valueOf(GOLD_RATE));
    }

    /** Reads the URL-encoded form of the request and sends the JSON reply. */
    private abstract static class FormHandler implements HttpHandler {
        abstract JSONObject reply(Map<String, String> form) throws JSONException;

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String query = exchange.getRequestURI().getRawQuery();
            Map<String, String> form = new HashMap<>();
            for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String json;
            try {
                json = reply(form).toString();
            } catch (JSONException e) {
                json = "{\"status\":0,\"msg\":\"bad request\"}";
            }
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        BackEnd backEnd = new BackEnd(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("back end listening on " + backEnd.getUrl());
    }
}
