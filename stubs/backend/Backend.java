// Replacement backend (stand-in for the app's servers): one okhttp MockWebServer on loopback.
//
// Backend.start() starts it (once), seeds the store from the data file backend/data.json (test
// classpath, src/test/resources; "{backend}" in it stands for this backend's base URL), and sets the system property "mx.backend.url", which
// com.bridalix.arch.gateway.MXGateway returns as every base URL. Backend.stop() stops it.
//
// Adding an area's endpoints: write one small class in this package that implements
// Backend.Area, e.g. `final class WebArea implements Backend.Area { public void register(Backend b)
// { b.on("GET", "/api/x/{id}", c -> Backend.ok(...)); b.gquery("queryX", c -> ...); } }`, then put
// its name in AREAS below (one line; the names of the areas are already there and
// are skipped while their class does not exist). Its seed data goes under its own key in data.json
// (read it with b.seed("key")); its live state lives in its own fields.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.internal.http.HttpDate;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class Backend {

    /** The system property MXGateway reads its base URLs from. */
    public static final String URL_PROPERTY = "mx.backend.url";

    /** Area classes in this package, registered in this order; a missing class is skipped. */
    private static final String[] AREAS = {
            "backend.NetArea",
            "backend.StartArea",
            "backend.WebArea",
            "backend.FlutterArea",
            "backend.ForwardArea",
            "backend.ImArea",
            "backend.ImAkcArea",
            "backend.LiveArea",
            "backend.HomeArea",
            "backend.MediaArea",
            "backend.SoulArea",
            "backend.ImUiArea",
    };

    /** One endpoint: answers with an object that becomes the JSON body (or a MockResponse), or null to pass. */
    public interface Handler {
        Object handle(Call call) throws Refused;
    }

    /** Registers an area's endpoints. */
    public interface Area {
        void register(Backend backend);
    }

    /** Thrown by a handler to answer with an error envelope (HTTP 200, biz code). */
    public static final class Refused extends Exception {
        public final String code;

        public Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One received request. */
    public final class Call {
        public final RecordedRequest request;
        public final String method;
        public final String path;
        public final HttpUrl url;
        public final String body;
        public final Map<String, String> pathParams = new LinkedHashMap<>();

        Call(RecordedRequest request) {
            this.request = request;
            this.method = request.getMethod();
            this.url = request.getRequestUrl();
            this.path = url.encodedPath();
            this.body = request.getBody().clone().readUtf8();
        }

        public String query(String name) {
            return url.queryParameter(name);
        }

        /** A form field (application/x-www-form-urlencoded body), else the query parameter. */
        public String field(String name) {
            HttpUrl form = HttpUrl.parse("http://form/?" + body);
            String v = form == null ? null : form.queryParameter(name);
            return v != null ? v : query(name);
        }

        public JsonObject json() {
            JsonElement e = body.isEmpty() ? null : JsonParser.parseString(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public String header(String name) {
            return request.getHeader(name);
        }

        /** The token the sign interceptors send (header or query), or null. */
        public String token() {
            for (String h : new String[]{"Auth-Token", "x-app-auth-token", "x-auth-token"}) {
                String v = header(h);
                if (v != null && !v.isEmpty()) return v;
            }
            String q = query("token");
            return q == null || q.isEmpty() ? null : q;
        }

        /** The signed-in user's phone; refuses with biz code 777 when no valid token came. */
        public String requireUser() throws Refused {
            String token = token();
            String phone = token == null ? null : sessions.get(token);
            if (phone == null) throw new Refused("777", "用户未登录或登录已过期");
            return phone;
        }
    }

    private static Backend running;

    private final MockWebServer server;
    private final JsonObject data;
    private final List<Object[]> routes = new ArrayList<>();
    private final Map<String, Handler> gqueries = new ConcurrentHashMap<>();
    /** token → phone of the signed-in user. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Every request received, in order (what the server saw). */
    public final List<RecordedRequest> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    private Backend(MockWebServer server) {
        this.server = server;
        this.data = readData(url());
    }

    /** Starts the backend once and points MXGateway at it; returns its base URL. */
    public static synchronized String start() {
        if (running == null) {
            // listening first: the seed names the backend's own URL
            MockWebServer server = new MockWebServer();
            try {
                server.start(java.net.InetAddress.getLoopbackAddress(), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Backend b = new Backend(server);
            for (String name : AREAS) {
                try {
                    ((Area) Class.forName(name).getDeclaredConstructor().newInstance()).register(b);
                } catch (ClassNotFoundException absent) {
                    // that area is not written yet
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(name, e);
                }
            }
            b.on("POST", "/api/gquery", b::dispatchGquery);
            b.server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return b.answer(request);
                }
            });
            running = b;
        }
        String url = running.url();
        System.setProperty(URL_PROPERTY, url);
        return url;
    }

    public static synchronized void stop() {
        if (running != null) {
            try {
                running.server.shutdown();
            } catch (IOException ignored) {
            }
            running = null;
        }
        System.clearProperty(URL_PROPERTY);
    }

    /** The running backend (started if needed). */
    public static Backend get() {
        start();
        return running;
    }

    /** Base URL without a trailing slash, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** The area's seed from data.json (an empty object if absent). */
    public JsonObject seed(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Registers METHOD path; "{name}" segments are captured into call.pathParams. */
    public void on(String method, String pathPattern, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(pathPattern);
        StringBuffer regex = new StringBuffer();
        while (m.find()) {
            names.add(m.group(1));
            m.appendReplacement(regex, "([^/]+)");
        }
        m.appendTail(regex);
        routes.add(new Object[]{method, Pattern.compile(regex.toString()), names, handler});
    }

    /** Registers a GraphQL-style operation of POST /api/gquery by its name ("query queryUser {"). */
    public void gquery(String operation, Handler handler) {
        gqueries.put(operation, handler);
    }

    /** The app's response envelope for a success (MXNetResponse: code "200", success true). */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", "200");
        r.put("success", true);
        r.put("message", "success");
        r.put("data", data);
        return r;
    }

    /** The envelope of a refused request (biz code, success false). */
    public static Map<String, Object> fail(String code, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("success", false);
        r.put("message", message);
        return r;
    }

    private static final Pattern OPERATION = Pattern.compile("\\b(?:query|mutation)\\s+(\\w+)");

    private Object dispatchGquery(Call call) throws Refused {
        JsonElement q = call.json().get("query");
        Matcher m = OPERATION.matcher(q == null ? "" : q.getAsString());
        Handler h = m.find() ? gqueries.get(m.group(1)) : null;
        if (h == null) return notFound(call);
        return h.handle(call);
    }

    private MockResponse answer(RecordedRequest request) {
        requests.add(request);
        Call call = new Call(request);
        Object result;
        try {
            result = notFound(call);
            if ("OPTIONS".equals(call.method)) {
                result = new MockResponse().setResponseCode(200);
            }
            for (Object[] r : routes) {
                if (!r[0].equals(call.method)) continue;
                Matcher m = ((Pattern) r[1]).matcher(call.path);
                if (!m.matches()) continue;
                @SuppressWarnings("unchecked") List<String> names = (List<String>) r[2];
                for (int i = 0; i < names.size(); i++) call.pathParams.put(names.get(i), m.group(i + 1));
                Object answer = ((Handler) r[3]).handle(call);
                if (answer == null) continue; // not this area's request: another server on the same path
                result = answer;
                break;
            }
        } catch (Refused refused) {
            result = fail(refused.code, refused.getMessage());
        }
        MockResponse response = result instanceof MockResponse ? (MockResponse) result
                : new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(result instanceof String ? (String) result : new Gson().toJson(result));
        return response.setHeader("Date", HttpDate.format(new Date()));
    }

    private static MockResponse notFound(Call call) {
        return new MockResponse().setResponseCode(404)
                .setBody(new Gson().toJson(fail("404", "no endpoint " + call.method + " " + call.path)));
    }

    private static JsonObject readData(String url) {
        InputStream in = Backend.class.getClassLoader().getResourceAsStream("backend/data.json");
        if (in == null) return new JsonObject();
        try (InputStream data = in) {
            String text = new String(data.readAllBytes(), StandardCharsets.UTF_8).replace("{backend}", url);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
