// Replacement backend, area of the Flutter channels: the served app version and upgrade counts,
// files to download (seeded in data.json "flutter"), and file uploads (the Flutter pages' and the
// web pages' picture service) that become downloadable.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public final class FlutterArea implements Backend.Area {

    /** Downloadable files by name. */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Upgrades reported, per app and version code. */
    public static final Map<String, Integer> updateCounts = new ConcurrentHashMap<>();

    @Override
    public void register(Backend b) {
        files.clear();
        updateCounts.clear();
        JsonObject seed = b.seed("flutter");
        JsonObject seededFiles = seed.has("files") ? seed.getAsJsonObject("files") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : seededFiles.entrySet()) {
            files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        JsonObject served = seed.has("versionUpdate") ? seed.getAsJsonObject("versionUpdate") : null;

        b.on("GET", "/files/{name}", c -> {
            byte[] content = files.get(c.pathParams.get("name"));
            if (content == null) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", "application/octet-stream")
                    .setBody(new Buffer().write(content));
        });

        // the newest build served for the app; older clients get it as versionUpdate
        b.on("POST", "/appconfigmgt/api/v1/download/config", c -> {
            JsonObject request = c.json();
            int buildCode = request.has("buildCode") ? request.get("buildCode").getAsInt() : 0;
            Map<String, Object> data = new LinkedHashMap<>();
            if (served != null && served.get("buildCode").getAsInt() > buildCode) {
                JsonObject update = served.deepCopy();
                String url = b.url() + "/files/" + update.remove("file").getAsString();
                update.addProperty("url", url);
                update.addProperty("defaultUrl", url);
                data.put("versionUpdate", update);
            }
            return Backend.ok(data);
        });

        b.on("POST", "/appconfigmgt/api/v1/upload/updateCount", c -> {
            JsonObject request = c.json();
            if (!request.has("appName") || !request.has("versionCode")) {
                throw new Backend.Refused("400", "参数错误");
            }
            String key = request.get("appName").getAsString() + "#" + request.get("versionCode").getAsString();
            int count = updateCounts.merge(key, 1, Integer::sum);
            int total = 0;
            for (int n : updateCounts.values()) total += n;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("updateCount", count);
            data.put("totalCount", total);
            return Backend.ok(data);
        });

        // multipart upload (part "file"); answers the URL the file can be downloaded from
        b.on("POST", "/upload/file", c -> {
            if (c.query("appId") == null) return null; // not the OBS upload: the IM file server's (ImUiArea)
            return Backend.ok(store(b, c));
        });
        // the web pages' picture service (galnobex IIconService, part "file"): the URL under "url"
        b.on("POST", "/v1.0/upload/file", c -> Backend.ok(Collections.singletonMap("url", store(b, c))));
    }

    /** Keeps the request's part "file" as a downloadable file; its URL. */
    private static String store(Backend b, Backend.Call c) throws Backend.Refused {
        byte[] content = filePart(c.request.getBody().clone().readByteArray(), c.header("Content-Type"));
        if (content == null || content.length == 0) {
            throw new Backend.Refused("400", "文件为空");
        }
        String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        files.put(name, content);
        return b.url() + "/files/" + name;
    }

    /** The bytes of the part named "file" in a multipart body, or null. */
    static byte[] filePart(byte[] body, String contentType) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        byte[] delimiter = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersAt = start + delimiter.length;
            int contentAt = indexOf(body, headerEnd, headersAt);
            if (contentAt < 0) return null;
            String headers = new String(body, headersAt, contentAt - headersAt, StandardCharsets.ISO_8859_1);
            int next = indexOf(body, delimiter, contentAt + headerEnd.length);
            if (next < 0) return null;
            if (headers.contains("name=\"file\"")) {
                int from = contentAt + headerEnd.length;
                int to = next - 2; // the CRLF before the delimiter
                byte[] part = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, part, 0, part.length);
                return part;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
