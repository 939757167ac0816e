// Replacement backend, area of the assistant ("soul") feed: the messages pushed to the user (seed
// "soul"."messages"), the preset fallback texts of the CMS and the material link infos.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SoulArea implements Backend.Area {

    /** Page size of queryHistoryMessage. */
    private static final int HISTORY_PAGE = 10;

    /** The messages of the feed, seeded from data.json "soul"."messages"; "read" marks a pulled one. */
    public static final List<JsonObject> messages = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The feedback the app sent (soulMessageFeedback), in order. */
    public static final List<JsonObject> feedback = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Override
    public void register(Backend b) {
        JsonObject seed = b.seed("soul");
        messages.clear();
        feedback.clear();
        if (seed.has("messages")) {
            for (JsonElement e : seed.getAsJsonArray("messages")) messages.add(e.getAsJsonObject().deepCopy());
        }

        // The newest message for the page the user is on (a message without positionName fits
        // every page); pulling marks it read.
        b.gquery("queryMessage", c -> {
            c.requireUser();
            String position = variable(c, "positionName");
            JsonObject found = null;
            for (JsonObject m : newestFirst()) {
                JsonElement p = m.get("positionName");
                if (p == null || p.getAsString().equals(position)) {
                    found = m;
                    break;
                }
            }
            if (found != null) found.addProperty("read", true);
            return Backend.ok(single("queryPullMessage", found));
        });

        // The newest message not read yet (null when all are read); it is read from then on.
        b.gquery("querySoulUnreadMessage", c -> {
            c.requireUser();
            JsonObject found = null;
            for (JsonObject m : newestFirst()) {
                if (!m.has("read") || !m.get("read").getAsBoolean()) {
                    found = m;
                    break;
                }
            }
            if (found != null) found.addProperty("read", true);
            return Backend.ok(single("querySoulUnreadMessage", found));
        });

        // Past messages older than listQueryMinId (0: from the newest), newest first, one page.
        b.gquery("queryHistoryMessage", c -> {
            c.requireUser();
            String min = variable(c, "listQueryMinId");
            long below = min == null || min.isEmpty() || Long.parseLong(min) <= 0 ? Long.MAX_VALUE : Long.parseLong(min);
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject m : newestFirst()) {
                if (m.get("id").getAsLong() < below && page.size() < HISTORY_PAGE) page.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("queryHistoryMessage", page);
            return Backend.ok(data);
        });

        // Feedback on a message (liked, forwarded...): kept, and the message keeps the action as
        // its viewResult.
        b.gquery("soulMessageFeedback", c -> {
            c.requireUser();
            JsonObject vars = c.json().getAsJsonObject("variables");
            feedback.add(vars);
            String messageId = variable(c, "messageId");
            boolean known = false;
            for (JsonObject m : messages) {
                if (m.has("messageId") && m.get("messageId").getAsString().equals(messageId)) {
                    m.addProperty("viewResult", variable(c, "actionType"));
                    known = true;
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("code", known ? "200" : "404");
            result.put("message", known ? "success" : "no message " + messageId);
            result.put("success", known);
            return Backend.ok(single("soulMessageFeedback", result));
        });

        // A rating of a message (5 liked, 1 so-so): the message shows it as its viewResult.
        b.gquery("evaluateSoulMessage", c -> {
            c.requireUser();
            String messageId = variable(c, "messageId");
            String score = variable(c, "evaluateScore");
            JsonObject message = null;
            for (JsonObject m : messages) {
                if (m.has("messageId") && m.get("messageId").getAsString().equals(messageId)) message = m;
            }
            if (message == null || score == null) throw new Backend.Refused("404", "no message " + messageId);
            message.addProperty("viewResult", Integer.parseInt(score) >= 5 ? "已赞" : "一般");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("code", "200");
            result.put("message", "success");
            result.put("success", true);
            return Backend.ok(single("evaluateSoulMessage", result));
        });

        b.on("GET", "/api/cms/czmsg/queryList", c -> Backend.ok(seed.has("cmsPreMessages")
                ? seed.getAsJsonArray("cmsPreMessages") : new ArrayList<>()));

        // A material's share link, from "soul"."materials" by id.
        b.on("GET", "/api/share/unity/prod/tools/v1/material", c -> {
            String id = c.query("materialId");
            JsonObject materials = seed.has("materials") ? seed.getAsJsonObject("materials") : new JsonObject();
            if (id == null || !materials.has(id)) throw new Backend.Refused("404", "no material " + id);
            return Backend.ok(materials.get(id));
        });
    }

    private static List<JsonObject> newestFirst() {
        List<JsonObject> list = new ArrayList<>(messages);
        list.sort(Comparator.comparingLong((JsonObject m) -> m.has("messageTime") ? m.get("messageTime").getAsLong() : 0L).reversed());
        return list;
    }

    private static String variable(Backend.Call c, String name) {
        JsonObject vars = c.json().getAsJsonObject("variables");
        JsonElement v = vars == null ? null : vars.get(name);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static Map<String, Object> single(String key, Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, value);
        return data;
    }
}
