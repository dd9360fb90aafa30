/*
 * A stand-in for the app's REST backend and file host, written for this project (the real server
 * cannot be had). It keeps all state in memory, starting from seed.json next to this class, and
 * answers the app's Retrofit interfaces with the envelope {"error", "message", "data": [...]}.
 * Built on the JDK's com.sun.net.httpserver and Gson only. Endpoints: Endpoints; state: State.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The HTTP side: routing, request parsing and the answer envelope. */
public final class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final State state;
    private final List<Route> routes = new ArrayList<>();
    private final boolean verbose;

    private BackendServer(int port, boolean verbose) throws IOException {
        this.verbose = verbose;
        this.state = State.fromSeed();
        Endpoints.register(this, state);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 with fresh state from the seed; port 0 picks a free port. */
    public static BackendServer start(int port) {
        return start(port, false);
    }

    private static BackendServer start(int port, boolean verbose) {
        try {
            return new BackendServer(port, verbose);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The OTP last issued for a session token (by login or resend), or null. For tests. */
    public String issuedOtp(String token) {
        synchronized (state) {
            return state.otps.get(token);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9086;
        BackendServer server = start(port, true);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Reply handle(Req req);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = split(path);
            this.handler = handler;
        }

        /** Literal segments match case-insensitively; {name} binds one segment. */
        boolean match(String[] path, Map<String, String> params) {
            if (path.length != segments.length) return false;
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{")) params.put(s.substring(1, s.length() - 1), path[i]);
                else if (!s.equalsIgnoreCase(path[i])) return false;
            }
            return true;
        }
    }

    void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
    }

    void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
    }

    /** Path segments without empty ones, so "a/b/" and "/a/b" are the same path. */
    private static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out.toArray(new String[0]);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String rawPath = ex.getRequestURI().getRawPath();
        try {
            String[] raw = split(rawPath);
            String[] path = new String[raw.length];
            for (int i = 0; i < raw.length; i++) path[i] = decodePath(raw[i]);
            Req req = new Req(ex);
            reply = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                req.path.clear();
                if (!r.match(path, req.path)) continue;
                pathKnown = true;
                if (!r.method.equals(ex.getRequestMethod())) continue;
                synchronized (state) {
                    reply = r.handler.handle(req);
                }
                break;
            }
            if (reply == null) {
                reply = pathKnown ? error("Method " + ex.getRequestMethod() + " not allowed here").status(405)
                        : error("No such endpoint: " + rawPath).status(404);
            }
        } catch (ApiError e) {
            reply = error(e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error("Internal error: " + e).status(500);
        }
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Percent-decoding of one path segment ('+' stays '+'). */
    private static String decodePath(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- request and reply

    /** A failed call: answered as the error envelope with this message. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;

        ApiError(String message) {
            super(message);
        }
    }

    static ApiError fail(String message) {
        return new ApiError(message);
    }

    static final class Req {
        final String method;
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final String authorization;
        final String contentType;
        final byte[] body;
        private Map<String, Multipart.Part> parts;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    query.put(k, v);
                }
            }
            authorization = ex.getRequestHeaders().getFirst("Authorization");
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                body = buf.toByteArray();
            }
        }

        String path(String name) {
            return path.get(name);
        }

        /** A query value; names match case-insensitively, as the backend's framework would. */
        String query(String name) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return null;
        }

        JsonElement json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonNull()) throw fail("Request body is empty");
                return e;
            } catch (com.google.gson.JsonParseException e) {
                throw fail("Request body is not valid JSON");
            }
        }

        JsonObject jsonObject() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw fail("Request body must be a JSON object");
            return e.getAsJsonObject();
        }

        private Map<String, Multipart.Part> parts() {
            if (parts == null) {
                if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                    throw fail("Expected a multipart request");
                }
                parts = Multipart.parse(contentType, body);
            }
            return parts;
        }

        /** The JSON object sent in the multipart part of this name. */
        JsonObject partJson(String name) {
            Multipart.Part p = parts().get(name);
            if (p == null) throw fail("Missing '" + name + "' part");
            try {
                JsonElement e = JsonParser.parseString(p.text());
                if (!e.isJsonObject()) throw fail("Part '" + name + "' must be a JSON object");
                return e.getAsJsonObject();
            } catch (com.google.gson.JsonParseException e) {
                throw fail("Part '" + name + "' is not valid JSON");
            }
        }

        /** The first part that carries a file name, or null. */
        Multipart.Part file() {
            for (Multipart.Part p : parts().values()) {
                if (p.filename != null) return p;
            }
            return null;
        }
    }

    static final class Reply {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;

        Reply status(int status) {
            this.status = status;
            return this;
        }
    }

    /** The success envelope; items go into "data" (a Collection is spread into it). */
    static Reply ok(String message, Object... items) {
        JsonArray data = new JsonArray();
        for (Object item : items) {
            if (item instanceof Collection) {
                for (Object o : (Collection<?>) item) data.add(GSON.toJsonTree(o));
            } else {
                data.add(GSON.toJsonTree(item));
            }
        }
        return envelope(false, message, data);
    }

    static Reply error(String message) {
        return envelope(true, message, new JsonArray());
    }

    private static Reply envelope(boolean error, String message, JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("message", message);
        o.add("data", data);
        return raw(GSON.toJson(o).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    static Reply raw(byte[] body, String type) {
        Reply r = new Reply();
        r.body = body;
        r.type = type;
        return r;
    }
}
