// Replacement backend, area of the in-app web pages: the hybrid settings, the bridge demo page the
// app opens in /web, a small notes API the page calls through event.http, and the H5 pages the
// remote config links to (under /pages, seeded from data.json "web": path → title and a line).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public final class WebArea implements Backend.Area {

    /** Notes posted through the page's event.http calls, oldest first. */
    public static final List<Map<String, Object>> notes = new ArrayList<>();

    static final String PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Bridge</title></head>\n"
            + "<body><h1 id=\"out\">Bridge</h1>\n<script>\n"
            + "function show(r){document.getElementById('out').textContent=JSON.stringify(r);}\n"
            + "document.addEventListener('AKJSBridgeReady',function(){\n"
            + "  AKJSBridge.call('event.info.account',{},show);\n"
            + "  AKJSBridge.call('event.ui.title.show',{},show);\n"
            + "  AKJSBridge.call('event.http.request',{url:'/h5/api/notes',method:'GET'},show);\n"
            + "});\n</script></body></html>\n";

    @Override
    public void register(Backend b) {
        notes.clear();

        // which pages may load (file:// pages only from these prefixes) and which hosts skip SSL checks
        b.on("GET", "/android/shop/hybrid.json", c -> {
            Map<String, Object> settings = new LinkedHashMap<>();
            settings.put("files", new ArrayList<>());
            settings.put("ssl", new ArrayList<>());
            settings.put("downloadWithoutWifi", false);
            return Backend.ok(settings);
        });

        b.on("GET", "/h5/bridge.html", c -> new MockResponse()
                .setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody(PAGE));

        JsonObject pages = b.seed("web").has("pages") ? b.seed("web").getAsJsonObject("pages") : new JsonObject();
        for (Map.Entry<String, JsonElement> page : pages.entrySet()) {
            String title = page.getValue().getAsJsonArray().get(0).getAsString();
            String line = page.getValue().getAsJsonArray().get(1).getAsString();
            b.on("GET", java.util.regex.Pattern.quote("/pages/" + page.getKey()), c -> new MockResponse()
                    .setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title
                            + "</title></head>\n<body><h1>" + title + "</h1><p>" + line + "</p></body></html>\n"));
        }

        b.on("GET", "/h5/api/notes", c -> {
            synchronized (notes) {
                return Backend.ok(new ArrayList<>(notes));
            }
        });

        b.on("POST", "/h5/api/notes", c -> {
            String text = c.json().has("text") ? c.json().get("text").getAsString() : "";
            if (text.isEmpty()) throw new Backend.Refused("400", "text is empty");
            Map<String, Object> note = new LinkedHashMap<>();
            synchronized (notes) {
                note.put("id", notes.size() + 1);
                note.put("text", text);
                notes.add(note);
            }
            return Backend.ok(note);
        });
    }
}
