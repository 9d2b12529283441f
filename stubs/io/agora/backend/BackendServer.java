/*
 * Stand-in for the meeting backend, which can't be had here: a small HTTP server on 127.0.0.1
 * (JDK HttpServer, Gson) that keeps its state in memory. Routes are registered by path pattern;
 * SceneRoutes answers the scene REST API, and each change is pushed as a numbered command to the
 * room's channel of the messaging stand-in (see SceneRoom).
 */
package io.agora.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {
    static final Gson GSON = new Gson();

    /** Answers one request; the returned value becomes the response's data. */
    public interface Handler {
        Object handle(Request request);
    }

    /** An error answered with a non-2xx status and {code, msg}. */
    public static final class ApiException extends RuntimeException {
        final int status;
        final int code;

        public ApiException(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    public static final class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        /** The body as sent, and as a JSON object (empty when it is none). */
        public final byte[] raw;
        public final JsonObject body;
        private final HttpExchange exchange;

        Request(HttpExchange exchange, byte[] raw, JsonObject body) {
            this.exchange = exchange;
            this.raw = raw;
            this.body = body;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body's member as a string, int or object; null when it is absent or null. */
        public String string(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public Integer integer(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsInt();
        }

        public JsonElement element(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.handler = handler;
        }

        boolean match(String method, String[] path, Map<String, String> params) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return false;
            }
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private static final List<Route> routes = new ArrayList<>();
    private static HttpServer server;
    static String baseUrl;

    private BackendServer() {
    }

    /** Starts the server once per JVM and returns its base URL, ending in '/'. */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AppVersionRoutes.register();
        SceneRoutes.register();
        MeetingRoutes.register();
        server.createContext("/", BackendServer::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    /** Stops the server and forgets every room and route. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            routes.clear();
            SceneRoom.ROOMS.clear();
        }
    }

    public static synchronized void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/");
    }

    private static void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            byte[] raw = exchange.getRequestBody().readAllBytes();
            JsonElement json = null;
            try {
                json = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            } catch (JsonParseException e) {
                // not JSON: the route reads raw
            }
            Request request = new Request(exchange, raw, json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject());
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    request.query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            String[] path = split(exchange.getRequestURI().getPath());
            Handler handler = null;
            synchronized (BackendServer.class) {
                for (Route route : routes) {
                    request.params.clear();
                    if (route.match(exchange.getRequestMethod(), path, request.params)) {
                        handler = route.handler;
                        break;
                    }
                }
            }
            if (handler == null) {
                throw new ApiException(404, 404, "No such API: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            }
            Object data = handler.handle(request);
            reply.put("code", 0);
            reply.put("msg", "Success");
            reply.put("timeStamp", System.currentTimeMillis());
            reply.put("data", data);
        } catch (ApiException e) {
            status = e.status;
            reply.put("code", e.code);
            reply.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            reply.put("code", 500);
            reply.put("msg", String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
